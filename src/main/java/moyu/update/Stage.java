/*
 * Stages of the update flow; only the version-loading stage is defined.
 */
package moyu.update;

public enum Stage {
    LoadVersion
}
