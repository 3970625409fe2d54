package locator;

/** The same locator as di.ServiceLocator, under the name this package's callers import. */
public class ServiceLocator extends di.ServiceLocator {
}
