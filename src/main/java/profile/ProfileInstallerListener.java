package profile;

import java.io.Serializable;

/** Hears how a profile install went. */
public interface ProfileInstallerListener {
    void reportResultCode(int resultCode, Serializable diagnostic);

    void logCompressedDiagnostic();
}
