// Stand-in for the SuperPlayer library (com.superplayer.library, not served): the members this app calls.
// The app calls it by its obfuscated names; each is described where it is declared.
package com.superplayer.library;

/** A player event with a word of detail: a button tap ("back", "next", "audio") or a speed ("75" … "200"). */
public interface a_2 {
    void a(String str);
}
