package migration;

/** A migration from one version to another. */
public abstract class VersionMigration {
    public final int startVersion;
    public final int endVersion;

    protected VersionMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
