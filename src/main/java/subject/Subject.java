package subject;

import yd.e_2;
import yd.i_2;

public abstract class Subject<T> extends e_2<T> implements i_2<T> {
    /**
     * Wraps this Subject and serializes the calls to the onSubscribe, onNext, onError and onComplete methods, making
     * them thread-safe.
     * @return the wrapped and serialized subject
     */
    public final Subject<T> toSerialized() {
        // An already serialized subject is returned as is, so wrapping never stacks two layers.
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }

}
