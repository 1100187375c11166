// Stands in for the device's file watching (inotify) under Robolectric, whose FileObserver never
// reports anything: while an observer watches, a background thread looks at its folders every
// 100 ms and reports each file that appeared (CREATE) or went away (DELETE), a file that went away
// while one of the same size appeared as a move (MOVED_FROM, MOVED_TO), and DELETE_SELF when a
// watched folder itself is gone, with the file's name relative to the folder, as the platform does
// from its own thread. Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(FileObserver.class)
public class FileObserverShadow {
    @RealObject
    private FileObserver realObject;
    private volatile Thread watcher;

    @Implementation
    protected void startWatching() {
        if (watcher != null) return;
        List<File> files = field("mFiles");
        int mask = field("mMask");
        List<Map<String, Long>> seen = new ArrayList<>();
        for (File dir : files) seen.add(list(dir));
        Thread thread = new Thread(() -> {
            while (watcher == Thread.currentThread()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                for (int i = 0; i < files.size(); i++) {
                    File dir = files.get(i);
                    Map<String, Long> before = seen.get(i);
                    Map<String, Long> now = list(dir);
                    List<String> created = new ArrayList<>();
                    // Only names and lengths are compared: MODIFY, CLOSE_WRITE, OPEN or ACCESS
                    // never come, nor a file made and removed within 100 ms, unlike inotify.
                    for (String name : now.keySet()) {
                        if (!before.containsKey(name)) created.add(name);
                    }
                    for (Map.Entry<String, Long> gone : before.entrySet()) {
                        if (now.containsKey(gone.getKey())) continue;
                        String movedTo = null;
                        for (String name : created) {
                            // A new file of equal length counts as the target, so deleting one
                            // empty file and creating another reads as a move, unlike inotify.
                            if (now.get(name).equals(gone.getValue())) movedTo = name;
                        }
                        if (movedTo == null) {
                            report(mask, FileObserver.DELETE, gone.getKey());
                        } else {
                            created.remove(movedTo);
                            report(mask, FileObserver.MOVED_FROM, gone.getKey());
                            report(mask, FileObserver.MOVED_TO, movedTo);
                        }
                    }
                    for (String name : created) report(mask, FileObserver.CREATE, name);
                    // A folder empty when last seen gets no DELETE_SELF when removed, unlike
                    // inotify.
                    if (!before.isEmpty() && !dir.exists()) report(mask, FileObserver.DELETE_SELF, null);
                    seen.set(i, now);
                }
            }
        }, "FileObserver");
        thread.setDaemon(true);
        watcher = thread;
        thread.start();
    }

    @Implementation
    protected void stopWatching() {
        Thread thread = watcher;
        watcher = null;
        if (thread != null) thread.interrupt();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            java.lang.reflect.Field field = FileObserver.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(realObject);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(int mask, int event, String name) {
        if ((mask & event) != 0 && watcher != null) realObject.onEvent(event, name);
    }

    private static Map<String, Long> list(File dir) {
        Map<String, Long> files = new HashMap<>();
        File[] list = dir.listFiles();
        if (list != null) {
            for (File file : list) files.put(file.getName(), file.length());
        }
        return files;
    }
}
