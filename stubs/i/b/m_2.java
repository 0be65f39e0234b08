// Stand-in for the obfuscated object database of the maker's modules (not served by any registry): a small file store.
package i.b;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the stored objects of each class in one ArrayList, Java-serialised to the file {@code <dir>/<class name>}.
 * A class's file is read the first time the class is used; {@link #s()} writes the classes changed since.
 */
public class m_2 {

    private static m_2 defaultInstance;

    private final File dir;
    private final Map<Class<?>, ArrayList<Object>> lists = new HashMap<>();
    private final Set<Class<?>> dirty = new LinkedHashSet<>();

    /** Sets up the default instance on {@code context.getFilesDir()/m_2}. */
    public static void init(Context context) {
        defaultInstance = new m_2(new File(context.getFilesDir(), "m_2"));
    }

    /** The default instance (see {@link #init(Context)}). */
    public static m_2 A() {
        return defaultInstance;
    }

    public m_2(File dir) {
        this.dir = dir;
    }

    /** Begins a write. */
    public void a() {
    }

    /** Commits: writes the files of the classes changed since the last commit. */
    public void s() {
        dir.mkdirs();
        for (Class<?> type : dirty) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, type.getName())))) {
                out.writeObject(lists.get(type));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        dirty.clear();
    }

    /** Adds a Serializable object to its class's list. */
    public void insert(Object object) {
        list(object.getClass()).add(object);
        dirty.add(object.getClass());
    }

    /** Removes the object from its class's list. */
    public void delete(Object object) {
        list(object.getClass()).remove(object);
        dirty.add(object.getClass());
    }

    /** A copy of the class's list in insertion order; the elements are the stored objects themselves. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<T> type) {
        return new ArrayList<>((List<T>) list(type));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Object> list(Class<?> type) {
        ArrayList<Object> list = lists.get(type);
        if (list == null) {
            File file = new File(dir, type.getName());
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    list = (ArrayList<Object>) in.readObject();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                list = new ArrayList<>();
            }
            lists.put(type, list);
        }
        return list;
    }
}
