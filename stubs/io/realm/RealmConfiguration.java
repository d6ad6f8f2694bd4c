// Stand-in for Realm Java's RealmConfiguration and its Builder: a plain holder of the file name
// and the schema modules.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RealmConfiguration {

    private final String name;
    private final List<Object> modules;

    private RealmConfiguration(String name, List<Object> modules) {
        this.name = name;
        this.modules = Collections.unmodifiableList(new ArrayList<>(modules));
    }

    public static class Builder {

        private String name = "default.realm";
        private final List<Object> modules = new ArrayList<>();

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            if (additionalModules != null) {
                modules.addAll(Arrays.asList(additionalModules));
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, modules);
        }
    }
}
