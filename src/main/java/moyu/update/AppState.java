/*
 * A single process-wide instance, created lazily under the class lock, holding the update stage
 * and two flags that reading the version file sets.
 */
package moyu.update;

public class AppState {
    private static AppState instance;

    public Stage stage;
    public boolean defaultsApplied = false;
    public boolean firstInstall = false;

    public static synchronized AppState getInstance() {
        if (instance == null)
            instance = new AppState();
        return instance;
    }
}
