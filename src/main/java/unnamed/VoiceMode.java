/*
 * Lists three voice modes, TALK, TTS and MUSIC, with ordinals 0 to 2.
 */
package unnamed;

public enum VoiceMode {
    TALK,
    TTS,
    MUSIC
}
