/*
 * Stores each Serializable value as a Java-serialized file in the app's files directory, named by
 * its key, and overwrites any earlier file. Neither method throws: every error is printed, and
 * load then returns null.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileCache implements Cache {

    private Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    @Override
    public void save(String key, Serializable value) {
        // The key becomes a path relative to getFilesDir rather than being sanitised.
        File file = new File(context.getFilesDir(), key);
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(value);
            os.flush();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Serializable load(String key) {
        File file = new File(context.getFilesDir(), key);

        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // A missing file, a stream that cannot be deserialised, or a result that is not
            // Serializable all reach the catch, and load returns null.
            return (Serializable) is.readObject();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

}
