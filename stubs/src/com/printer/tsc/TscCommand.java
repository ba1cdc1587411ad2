// Stand-in for the printer vendor SDK's TSC option enums (not served by any registry): the values the app passes.
package com.printer.tsc;

public final class TscCommand {
    private TscCommand() {
    }

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);
        public final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);
        public final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF("OFF"), ON("ON");
        public final String value;

        ENABLE(String value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY0(0), DNESITY5(5), DNESITY10(10), DNESITY15(15);
        public final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0), OR(1), XOR(2);
        public final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }
    }
}
