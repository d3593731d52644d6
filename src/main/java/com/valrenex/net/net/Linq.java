/*
 * Wraps a private copy of a collection so calls can be chained, as in of([1, 2]).map(x -> x *
 * 2).join(",") giving "2,4".
 */
package com.valrenex.net.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A small query helper over collections (mapping and joining).
 */
public class Linq<T> {
    public interface Func<T, R> {
        R apply(T t);
    }

    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    /** A null collection is taken as empty. */
    public static <T> Linq<T> of(Collection<T> items) {
        // Copying means later changes to the caller's collection don't reach this query.
        return new Linq<>(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    public <R> Linq<R> map(Func<? super T, ? extends R> func) {
        List<R> out = new ArrayList<>();
        for (T t : items) out.add(func.apply(t));
        return new Linq<>(out);
    }

    public String join(String separator) {
        // Each item is turned into text with its toString.
        return TextUtils.join(separator, items);
    }
}
