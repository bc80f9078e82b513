// Stand-in for the patcher's marker that stands where an ad call was removed: it does nothing.
package apk.tool.patcher;

public class hifi2007RemoveAdsjava {
    public static void Zero() {
    }
}
