/* Stand-in for the identifier SDK native library msaoaidsec: empty, so that System.loadLibrary finds it. */
