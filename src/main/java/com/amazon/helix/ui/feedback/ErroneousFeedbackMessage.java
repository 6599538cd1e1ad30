/*
 * Mutable holder for one feedback message's title and body; both fields are package-private, so
 * same-package code can read them without the getters.
 */
package com.amazon.helix.ui.feedback;

public class ErroneousFeedbackMessage {

    String messageTitle;

    String messageBody;

    public ErroneousFeedbackMessage() {
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }
}
