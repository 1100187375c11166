package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Firebase Crashlytics' report model (not served): only the file payload entries that
 * the app's crash-report code builds.
 */
public abstract class CrashlyticsReport {

    public abstract static class FilesPayload {

        /** One named file of a report, its contents gzipped. */
        public static final class File {
            private final String filename;
            private final byte[] contents;

            File(String filename, byte[] contents) {
                this.filename = filename;
                this.contents = contents;
            }

            public String getFilename() {
                return filename;
            }

            public byte[] getContents() {
                return contents;
            }

            public static Builder builder() {
                return new Builder();
            }

            public static final class Builder {
                private String filename;
                private byte[] contents;

                public Builder setFilename(String filename) {
                    this.filename = filename;
                    return this;
                }

                public Builder setContents(byte[] contents) {
                    this.contents = contents;
                    return this;
                }

                public File build() {
                    if (filename == null || contents == null) {
                        throw new IllegalStateException("Missing required properties: filename, contents");
                    }
                    return new File(filename, contents);
                }
            }
        }
    }
}
