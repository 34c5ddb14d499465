// Stand-in for the B4A runtime (served by no registry): a media player, which this app only constructs.
package anywheresoftware.b4a.objects;

public class MediaPlayerWrapper {
}
