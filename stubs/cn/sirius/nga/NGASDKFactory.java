// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
