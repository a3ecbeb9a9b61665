// Stand-in for a Realtime Database error; the in-memory tree never raises one.
package com.google.firebase.database;

public class DatabaseError {
}
