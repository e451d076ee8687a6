/*
 * Declares a generic queue contract on top of Collection; it holds method signatures only, with no
 * behaviour.
 */
package tv.lanbefen.utils.core;

import java.util.Collection;

public interface Queue<E> extends Collection<E> {

	boolean add(E o);
    E element();

    boolean offer(E o);

    E peek();

    E poll();

    E remove();

}
