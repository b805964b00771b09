/*
 * Stand-in for com.google.firebase.firestore.Exclude (firebase-firestore is not served): marks a
 * getter that the Firestore stand-in leaves out when it maps an object to a document.
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Exclude {
}
