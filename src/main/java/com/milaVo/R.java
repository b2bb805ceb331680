package com.milaVo;

public final class R {
    private R() {
    }
    
    public static final class xml {
        private xml() {
        }

        public static int anythink_bk_gdt_file_path = 2132213761;

        public static int anythink_bk_tt_file_path = 2132213762;

        public static int gdt_file_path = 2132213765;

        public static int pangle_file_paths = 2132213771;
    }
}
