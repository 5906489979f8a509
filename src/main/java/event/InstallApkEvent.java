package event;

import com.galrivio.video.bean.VersionInfo;

/**
 * Posted by UpdateService when the APK of versionInfo is downloaded to apkPath and its MD5 checks.
 */
public class InstallApkEvent {
    /**
     * Final fields, so every subscriber sees the values given at construction.
     */
    private final VersionInfo versionInfo;
    private final String apkPath;

    public InstallApkEvent(VersionInfo versionInfo, String apkPath) {
        this.versionInfo = versionInfo;
        this.apkPath = apkPath;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public String getApkPath() {
        return apkPath;
    }
}
