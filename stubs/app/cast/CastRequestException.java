// Stand-in for the Cast SDK's exception for a media request the channel cannot send.
package app.cast;

public class CastRequestException extends Exception {
    public CastRequestException(String message) {
        super(message);
    }
}
