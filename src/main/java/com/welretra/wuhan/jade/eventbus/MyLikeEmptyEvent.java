/*
 * Payload-free event type; subscribers react to its class alone.
 */
package com.welretra.wuhan.jade.eventbus;

public class MyLikeEmptyEvent {
}
