/*
 * Stand-in for LitePal's query (see LitePal).
 */
package org.litepal;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Only find here; LitePal also offers order, limit, count.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of the class that meet the conditions, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalSupport.find(modelClass, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), false);
    }
}
