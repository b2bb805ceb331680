/*
 * Packs two adjacent chars into one int and holds a shared empty Observable.
 */
package app.idn;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;

public abstract class CharPairReader {
  public static final Observable<Object> emptyObservable = ObservableEmpty.INSTANCE;

  public static final int readCharPair(int start, String s) {
    // For example, char values 1 and 2 give 128 + 2 = 130.
    return (s.charAt(start) << 7) + s.charAt(start + 1);
  }
}
