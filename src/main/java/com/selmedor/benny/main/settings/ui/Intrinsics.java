package com.selmedor.benny.main.settings.ui;

/** The short Intrinsics names that this package's first-commit files call (see m5.h_2). */
final class Intrinsics extends m5.h_2 {
}
