/*
 * Unchecked exception with an optional message, needing no throws declaration.
 */
package com.hj.rpgsharp.rpg.objects.exceptions;

public class NotFoundMaxExp extends RuntimeException {

    public NotFoundMaxExp() {
        super();
    }

    public NotFoundMaxExp(String message) {
        super(message);
    }

}
