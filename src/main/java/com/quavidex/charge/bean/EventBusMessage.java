/*
 * Carries an event as a string message plus an optional value object; the one-argument constructor
 * leaves value null, and toString prints both fields.
 */
package com.quavidex.charge.bean;

public class EventBusMessage {
    public EventBusMessage(String message) {
        this.message = message;
    }

    public EventBusMessage(String message, Object value) {
        this.message = message;
        this.value = value;
    }

    public Object value;

    @Override
    public String toString() {
        return "EventBusMessage{" +
                "value=" + value +
                ", message='" + message + '\'' +
                '}';
    }

    public String message;
}
