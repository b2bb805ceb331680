package app.web;

import android.app.Activity;

/** Stand-in for AgentWeb's activity holder as the app's build named it. */
public interface ActivityProvider {
    Activity getActivity();
}
