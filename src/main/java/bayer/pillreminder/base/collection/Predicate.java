package bayer.pillreminder.base.collection;

/**
 * A test on one element, used to filter collections.
 */
public interface Predicate<T> {

    boolean apply(T object);
}
