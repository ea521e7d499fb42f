/*
 * Payload-free event type; subscribers match on the class alone.
 */
package com.welretra.wuhan.jade.eventbus;

public class ChangeCarEvent {
}
