/*
 * Carries no data, so an instance's type is its whole message.
 */
package com.amazon.helix.ui.events;

public class DisplayReverseReturnPickTaskListEvent
{

    public DisplayReverseReturnPickTaskListEvent()
    {
    }
}
