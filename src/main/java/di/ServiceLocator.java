package di;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

/**
 * Java access to the objects the Koin modules of app.di define (started by AppModules.startKoin
 * from VelvitroApp). get resolves at once; the other methods hand back a Lazy that resolves on its
 * first getValue().
 */
public class ServiceLocator {

    public static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    public static <T> Lazy<T> inject(Class<T> type) {
        return KoinJavaComponent.inject(type);
    }

    public static <T> Lazy<T> lazy(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> getLazy(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> resolve(Class<T> type) {
        return inject(type);
    }

    public static <T> Lazy<T> getLiveData(Class<T> type) {
        return inject(type);
    }
}
