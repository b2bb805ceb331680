package com.just.agentweb;

/** Stand-in for AgentWeb's IEventHandler (AgentWeb is not served); the app's build calls none of its members. */
public interface IEventHandler {
}
