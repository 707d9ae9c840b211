/*
 * Resolves a class name through the loader of this class and creates it with its public
 * no-argument constructor.
 */
package unnamed;

/**
 * Loads and creates fragment classes by name.
 */
public class FragmentLoader {
    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        // With initialize false, static initializers wait until the class is first used.
        return Class.forName(className, false, classLoader);
    }

    public Object instantiate(String className) {
        try {
            return loadClass(getClass().getClassLoader(), className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
