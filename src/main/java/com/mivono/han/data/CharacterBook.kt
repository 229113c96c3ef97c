/*
 * Fixed practice texts held as plain strings: letters, digits, pinyin and English sentences. The
 * pinyin block's three lines match pinyinInitials, pinyinFinals and pinyinWholes exactly, so it
 * equals those three joined by newlines.
 */
package com.mivono.han.data

object CharacterBook {
    /**
     * Uppercase/lowercase pairs, each pair separated by one space.
     */
    const val englishLetters = "Aa Bb Cc Dd Ee Ff Gg Hh Ii Jj Kk Ll Mm Nn Oo Pp Qq Rr Ss Tt Uu Vv Ww Xx Yy Zz"

    /**
     * Digits 1 to 9 and then 0, separated by single spaces.
     */
    const val numbers = "1 2 3 4 5 6 7 8 9 0"

    /** Initials, finals and whole syllables, one group per line. */
    val pinyin: String =
        """
        b p m f d t n l g k h j q x zh ch sh r z c s y w
        a o e i u ü ai  ei  ui  ao  ou  iu  ie  üe  er  an  en  in  un  ün  ang  eng  ing  ong
        zhi chi shi ri zi ci si yi wu yu ye yue yin yun yuan ying
        """.trimIndent()

    /** Pinyin split into initials, finals and whole syllables. */
    const val pinyinInitials = "b p m f d t n l g k h j q x zh ch sh r z c s y w"
    /**
     * From ai onward the entries are separated by two spaces, not one.
     */
    const val pinyinFinals =
        "a o e i u ü ai  ei  ui  ao  ou  iu  ie  üe  er  an  en  in  un  ün  ang  eng  ing  ong"
    const val pinyinWholes =
        "zhi chi shi ri zi ci si yi wu yu ye yue yin yun yuan ying"

    /**
     * Ten sentences, one per line; trimIndent removes the shared indentation and the blank first
     * and last lines.
     */
    val englishSample: String =
        """
        The quick brown fox jumps over the lazy dog.
        A quick brown fox jumps over the lazy dog's back.
        Jack and Jill went up the hill to fetch a pail of water.
        Mary had a little lamb, its fleece was white as snow.
        Twinkle, twinkle, little star, how I wonder what you are.
        The cat in the hat came back with a bat.
        The sun is shining brightly in the clear blue sky.
        She sells seashells by the seashore.
        Peter Piper picked a peck of pickled peppers.
        Sally sells sea shells down by the seashore.
        """.trimIndent()
}
