/*
 * Defines the app's fixed colors: blue accents for the dark and light schemes and two extra
 * semantic colors, which reach composables through the composition local below.
 */
package com.mivono.han.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val Blue80 = Color(0xFFB3C5FF)       // dark
val BlueGrey80 = Color(0xFFBFC6DC)
val BlueAccent80 = Color(0xFFBBC3E8)

val Blue40 = Color(0xFF1B6EF3)       // light
val BlueGrey40 = Color(0xFF555F71)
val BlueAccent40 = Color(0xFF565D72)

// —— 扩展色（语义色，非 M3 标准） ——
val SquareStrokeLight = Color(0xFF34C759) // 方格笔触（浅色）
val SquareStrokeDark = Color(0xFF30D158)  // 方格笔触（深色）
val CopybookPink = Color(0xFFFFC0CB)      // 字帖粉

/**
 * Code outside a provider reads this light default. Being static, a changed provided value
 * recomposes the whole provided subtree.
 */
val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf {
    // 默认值（浅色方案）
    ExtendedColors(SquareStrokeLight, CopybookPink)
}
