package app.castoptions;

/** Stand-in for the Cast SDK's CastOptions output-switcher flags as the app's build reached them (private in the served SDK). */
public class CastSettings {
    public boolean outputSwitcherEnabled;
    public boolean transferToLocalEnabled;
    public boolean inAppOutputSwitcherEnabled;
}
