// A plain stand-in for the Millennial Media SDK (no ad service is reached): its checked exception.
package com.millennialmedia;

public class MMException extends Exception
{
    public MMException(String message)
    {
        super(message);
    }
}
