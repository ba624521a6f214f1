/*
 * Key-value store for Serializable objects; FileCache implements it with one file per key.
 */
package app.storage;

import java.io.Serializable;

public interface Cache {
    void save(String key, Serializable value);
    Serializable load(String key);
}
