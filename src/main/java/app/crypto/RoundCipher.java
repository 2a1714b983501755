/*
 * Advances a caller-owned CipherState by one fixed network of bitwise steps. RoundCipher keeps a
 * reference to that state, and each transform call rewrites many of its word fields in place
 * through one straight-line run of AND, OR, XOR and NOT. No shifts or arithmetic appear, so bit i
 * of every result depends only on bit i of the words read, and each bit position runs the same
 * Boolean circuit on its own. The order of steps matters: words are reused as scratch and reread,
 * and several words are updated by XOR-ing a derived value into their prior contents, so they
 * carry values from one call to the next.
 */
package app.crypto;

/**
 * Holds no data beyond the CipherState reference, so every effect of transform lands in that
 * shared object; two RoundCipher instances built on one CipherState update the same words, and
 * each call starts from whatever the previous call left there.
 */
final class RoundCipher implements BlockTransform2 {

	/**
	 * Final, so the reference is fixed at construction, while the words it points to are rewritten
	 * on every transform call.
	 */
	private final CipherState state;
	
	/**
	 * Keeps the caller's CipherState by reference, not a copy. A null argument is accepted here;
	 * the first field access in transform then throws NullPointerException.
	 */
	RoundCipher(CipherState cipherState) {
		// Nothing else is set up here, so the first transform call starts from whatever values the
		// words hold at this moment.
		this.state = cipherState;
	}
	
	// Updates the state's bitsliced words in place; the block arguments are not read.
	@Override
	public final void transform(byte[] input, byte[] output) {
		// w0 is rebuilt in three dependent steps from w1, w2 and w3, then folded into w4. With
		// 4-bit values w0=1010, w1=0110, w2=1010, w3=0001, w4=0101: w1^w0 gives 1100, w2&~1100
		// gives 0010, w3^0010 gives 0011, and w4 becomes 0011^0101=0110. Each step reads the w0
		// written by the step before it, so the order cannot change.
		this.state.w0 = this.state.w1 ^ this.state.w0;
		this.state.w0 = this.state.w2 & ~this.state.w0;
		this.state.w0 = this.state.w3 ^ this.state.w0;
		this.state.w4 = this.state.w0 ^ this.state.w4;
		// From here on w0, w1 and w3 are reused as scratch: their entry values were consumed
		// above, and the new ones combine the updated w4 with w5 and w6. Any read of the entry
		// values moved below this point would see different data.
		this.state.w0 = this.state.w5 | this.state.w4;
		this.state.w3 = this.state.w6 | this.state.w4;
		this.state.w1 = this.state.w4 & this.state.w6;
		this.state.w7 = this.state.w8 & this.state.w1;
		// w9 is the per-bit difference of w6 and w4; the next steps use it with w8 both directly
		// (w8&w9) and inverted (w8&~w9), so each bit of w8 picks either a copy of w9 or its
		// complement.
		this.state.w9 = this.state.w6 ^ this.state.w4;
		this.state.w10 = this.state.w8 & ~this.state.w9;
		this.state.w10 = this.state.w3 ^ this.state.w10;
		// These two steps compute w9 ^ (w8 & w9), which per bit equals w9 & ~w8: with w9=1100 and
		// w8=1010, w8&w9=1000 and 1000^1100=0100, the same as 1100&0101.
		this.state.w11 = this.state.w8 & this.state.w9;
		this.state.w11 = this.state.w9 ^ this.state.w11;
		this.state.w12 = this.state.w8 & ~this.state.w9;
		this.state.w13 = this.state.w9 ^ this.state.w8;
		this.state.w14 = this.state.w8 & ~this.state.w4;
		this.state.w15 = this.state.w8 & this.state.w4;
		this.state.w15 = this.state.w3 ^ this.state.w15;
		// w3 is overwritten only after its earlier value (w6|w4) has been read into w10 and w15;
		// moving these two steps up would feed the new w3 into both results. The new w3 is (w4&w6)
		// XOR (w8&w4), taken from w1 before w1 is reassigned.
		this.state.w3 = this.state.w8 & this.state.w4;
		this.state.w3 = this.state.w1 ^ this.state.w3;
		// w1 takes its third value of this call, w4&w5; the earlier w4&w6 has already been used by
		// w7 and w3.
		this.state.w1 = this.state.w4 & this.state.w5;
		this.state.w16 = this.state.w6 & ~this.state.w4;
		this.state.w17 = this.state.w8 & ~this.state.w16;
		this.state.w18 = this.state.w16 | this.state.w4;
		this.state.w19 = this.state.w8 & this.state.w18;
		this.state.w19 = this.state.w16 ^ this.state.w19;
		// w20 absorbs w18 by XOR while w18 still equals w16|w4, and w18 is replaced on the next
		// step, so this fold has to come first. A word updated as x ^ word keeps its bits where x
		// is 0 and flips them where x is 1: folding 0110 into 1010 gives 1100.
		this.state.w20 = this.state.w18 ^ this.state.w20;
		this.state.w18 = this.state.w8 & this.state.w18;
		this.state.w18 = this.state.w9 ^ this.state.w18;
		// w16 is replaced by w8&~w16 only after its earlier value (w6&~w4) has fed w17, w18 and
		// w19.
		this.state.w16 = this.state.w8 & ~this.state.w16;
		this.state.w9 = this.state.w8 & this.state.w4;
		this.state.w9 = this.state.w6 ^ this.state.w9;
		this.state.w21 = this.state.w8 & ~this.state.w4;
		// w22 marks bits where w4 is 1 and w6 is 0; w23 = w4&~w22 then keeps the bits where both
		// are 1, because removing those positions from w4 leaves w4&w6. Example: w4=1100 and
		// w6=1010 give w22=0100 and w23=1000.
		this.state.w22 = this.state.w4 & ~this.state.w6;
		this.state.w23 = this.state.w4 & ~this.state.w22;
		this.state.w17 = this.state.w23 ^ this.state.w17;
		// w24 is folded with w23 before w23 is overwritten by w8&~w22, so the fold sees w4&w6
		// rather than the later value.
		this.state.w24 = this.state.w23 ^ this.state.w24;
		this.state.w23 = this.state.w8 & ~this.state.w22;
		this.state.w23 = this.state.w22 ^ this.state.w23;
		this.state.w21 = this.state.w22 ^ this.state.w21;
		this.state.w25 = this.state.w8 & ~this.state.w22;
		this.state.w25 = this.state.w4 ^ this.state.w25;
		this.state.w26 = this.state.w22 ^ this.state.w8;
		// w27 takes in w28 by XOR. w28 is read here with its entry value and is first written much
		// further down, where w170 is folded into it; that later value drives the block combining
		// w28 with the w105 split, w32 and w123.
		this.state.w27 = this.state.w28 ^ this.state.w27;
		// w29 passes through four steps: AND with w30, XOR with w31, w32 & ~w29 (keeping w32 where
		// w29 is 0), then XOR with w33. The result is folded into w34, and the updated w34 into
		// w35, so the change runs through two state words.
		this.state.w29 = this.state.w27 & this.state.w30;
		this.state.w29 = this.state.w31 ^ this.state.w29;
		this.state.w29 = this.state.w32 & ~this.state.w29;
		this.state.w29 = this.state.w33 ^ this.state.w29;
		this.state.w34 = this.state.w29 ^ this.state.w34;
		this.state.w35 = this.state.w34 ^ this.state.w35;
		this.state.w36 = this.state.w27 ^ this.state.w36;
		this.state.w36 = this.state.w32 & ~this.state.w36;
		this.state.w36 = this.state.w37 ^ this.state.w36;
		// The in-place mask clears every bit of w36 where w38 is 1, using w38's entry value; w38
		// is itself first written much further down, after the w153 block.
		this.state.w36 &= ~this.state.w38;
		this.state.w39 = this.state.w27 ^ this.state.w39;
		this.state.w40 = this.state.w39 ^ this.state.w40;
		this.state.w36 = this.state.w40 ^ this.state.w36;
		this.state.w41 = this.state.w36 ^ this.state.w41;
		// w42 is masked in place by w43's entry value; w43 is later updated by XOR with the w98
		// chain, and the masks built under w83 see that newer value.
		this.state.w42 &= ~this.state.w43;
		this.state.w44 = this.state.w42 ^ this.state.w44;
		this.state.w45 = this.state.w44 ^ this.state.w45;
		this.state.w45 = this.state.w46 & ~this.state.w45;
		this.state.w45 = this.state.w47 ^ this.state.w45;
		// w48 is folded with w45 and then acts as a selector: many steps below read w48 & wN or
		// w48 & ~wN. Where w48 is 1 these keep wN or its complement, where it is 0 both give 0;
		// with w48=1100 and wN=1010, w48&wN=1000 and w48&~wN=0100.
		this.state.w48 = this.state.w45 ^ this.state.w48;
		// w45 is reused to hold w49^w48, which is read again when w72 is built a little further
		// down.
		this.state.w45 = this.state.w49 ^ this.state.w48;
		// w50, w51, w58, w60 and similar words here are replaced by a masked form of their own
		// entry value, so their entry contents are consumed at this point.
		this.state.w50 = this.state.w48 & ~this.state.w50;
		this.state.w51 = this.state.w48 & this.state.w51;
		this.state.w51 = this.state.w52 ^ this.state.w51;
		this.state.w51 = this.state.w53 & ~this.state.w51;
		this.state.w52 = this.state.w48 & ~this.state.w54;
		this.state.w52 = this.state.w55 ^ this.state.w52;
		this.state.w52 = this.state.w53 & this.state.w52;
		this.state.w55 = this.state.w48 & this.state.w56;
		this.state.w55 = this.state.w57 ^ this.state.w55;
		this.state.w58 = this.state.w48 & this.state.w58;
		this.state.w58 = this.state.w53 & this.state.w58;
		this.state.w58 = this.state.w50 ^ this.state.w58;
		// OR with w59 forces a 1 at every bit where w59 is 1, hiding w58 there; with w59=1000 and
		// w58=0011 the result is 1011. The w63 and w52 chains do the same, all with w59's entry
		// value, since w59 is only written later by XOR with w21.
		this.state.w58 = this.state.w59 | this.state.w58;
		this.state.w60 = this.state.w48 & this.state.w60;
		this.state.w60 = this.state.w61 ^ this.state.w60;
		this.state.w62 = this.state.w48 & this.state.w62;
		this.state.w62 = this.state.w53 & ~this.state.w62;
		this.state.w63 = this.state.w48 & ~this.state.w63;
		this.state.w63 = this.state.w49 ^ this.state.w63;
		this.state.w63 = this.state.w53 & ~this.state.w63;
		this.state.w63 = this.state.w60 ^ this.state.w63;
		this.state.w63 = this.state.w59 | this.state.w63;
		// w64 and w65 are read here with their entry values; both are reassigned just below from
		// w35 and w66, so these reads must stay above those writes.
		this.state.w64 = this.state.w48 & ~this.state.w64;
		this.state.w64 = this.state.w65 ^ this.state.w64;
		this.state.w51 = this.state.w64 ^ this.state.w51;
		this.state.w63 = this.state.w51 ^ this.state.w63;
		// w66 is folded with the accumulated result and then split against w35: for w35=1100 and
		// w66=1010 the next steps give w63=0010, w51=1110, w64=0010, w65=1000 and w60=0100, and w1
		// becomes w66 with the bits of its old value (w4&w5) removed.
		this.state.w66 = this.state.w63 ^ this.state.w66;
		this.state.w1 = this.state.w66 & ~this.state.w1;
		this.state.w63 = this.state.w66 & ~this.state.w35;
		this.state.w51 = this.state.w35 | this.state.w66;
		this.state.w64 = this.state.w51 & ~this.state.w35;
		this.state.w65 = this.state.w66 & this.state.w35;
		this.state.w60 = this.state.w35 & ~this.state.w66;
		// As in the w52 and w69 chains, a word is taken under the w48 selector, XOR-ed with a
		// second word and possibly masked by w53; the w53 read is its entry value, because w53 is
		// first written near the end of the method.
		this.state.w67 = this.state.w48 & this.state.w67;
		this.state.w67 = this.state.w68 ^ this.state.w67;
		this.state.w52 = this.state.w67 ^ this.state.w52;
		this.state.w52 = this.state.w59 | this.state.w52;
		this.state.w69 = this.state.w48 & ~this.state.w69;
		this.state.w69 = this.state.w70 ^ this.state.w69;
		this.state.w69 = this.state.w53 & this.state.w69;
		this.state.w69 = this.state.w55 ^ this.state.w69;
		this.state.w52 = this.state.w69 ^ this.state.w52;
		// w71 is folded with the w52 result, and w24 then keeps only bits where the new w71 is 1
		// and its old value is 0: with w71=1100 and w24=0110 the result is 1000.
		this.state.w71 = this.state.w52 ^ this.state.w71;
		this.state.w24 = this.state.w71 & ~this.state.w24;
		this.state.w72 = this.state.w48 & this.state.w72;
		this.state.w72 = this.state.w73 ^ this.state.w72;
		this.state.w72 = this.state.w53 & this.state.w72;
		this.state.w72 = this.state.w45 ^ this.state.w72;
		this.state.w74 = this.state.w48 & ~this.state.w74;
		this.state.w74 = this.state.w75 ^ this.state.w74;
		this.state.w76 = this.state.w48 & ~this.state.w76;
		this.state.w76 = this.state.w77 ^ this.state.w76;
		this.state.w76 = this.state.w53 & ~this.state.w76;
		this.state.w76 = this.state.w74 ^ this.state.w76;
		this.state.w76 &= ~this.state.w59;
		this.state.w76 = this.state.w72 ^ this.state.w76;
		// w78 is folded with the w76 result, and w76 is reused at once to hold w78|w79; w78 is
		// read many times further down as a mask.
		this.state.w78 = this.state.w76 ^ this.state.w78;
		this.state.w76 = this.state.w78 | this.state.w79;
		this.state.w80 = this.state.w80 & ~this.state.w48;
		this.state.w80 = this.state.w61 ^ this.state.w80;
		this.state.w62 = this.state.w80 ^ this.state.w62;
		this.state.w58 = this.state.w62 ^ this.state.w58;
		this.state.w81 = this.state.w58 ^ this.state.w81;
		// w82 is masked by w42 as left by the earlier in-place mask, not by w42's entry value.
		this.state.w82 &= ~this.state.w42;
		this.state.w82 = this.state.w83 & ~this.state.w82;
		this.state.w82 = this.state.w84 ^ this.state.w82;
		// w85 and then w86 are folded by XOR, and w86 becomes the selector for a long stretch of
		// steps of the form w86 & wN, w86 & ~wN or wN | w86, the role w48 plays above.
		this.state.w85 = this.state.w82 ^ this.state.w85;
		this.state.w86 = this.state.w85 ^ this.state.w86;
		// w85 is rebuilt from w86, w87 and w88, and w82 must read it before w85 is widened by OR
		// with w89 on the next step: with w85=0110 and w89=1010, w82 gets 0100 and w85 becomes
		// 1110.
		this.state.w85 = this.state.w86 & ~this.state.w87;
		this.state.w85 = this.state.w88 ^ this.state.w85;
		this.state.w82 = this.state.w85 & ~this.state.w89;
		this.state.w85 = this.state.w89 | this.state.w85;
		this.state.w84 = this.state.w90 ^ this.state.w86;
		this.state.w58 = this.state.w84 & ~this.state.w89;
		this.state.w91 = this.state.w84 ^ this.state.w91;
		this.state.w62 = this.state.w92 ^ this.state.w86;
		this.state.w62 &= ~this.state.w89;
		this.state.w80 = this.state.w86 & this.state.w2;
		this.state.w80 = this.state.w88 ^ this.state.w80;
		// w93, w95, w100, w115 and w98 are each widened in place by OR with w86, merging their
		// entry bits with the selector before being XOR-ed with a companion word.
		this.state.w93 = this.state.w93 | this.state.w86;
		this.state.w93 = this.state.w94 ^ this.state.w93;
		this.state.w95 = this.state.w86 | this.state.w95;
		this.state.w95 = this.state.w96 ^ this.state.w95;
		this.state.w95 = this.state.w97 | this.state.w95;
		this.state.w96 = this.state.w98 ^ this.state.w86;
		this.state.w99 = this.state.w96 ^ this.state.w99;
		this.state.w96 = this.state.w86 & ~this.state.w2;
		this.state.w96 = this.state.w90 ^ this.state.w96;
		this.state.w100 = this.state.w100 | this.state.w86;
		this.state.w100 = this.state.w101 ^ this.state.w100;
		this.state.w94 = this.state.w102 | this.state.w86;
		this.state.w94 = this.state.w97 | this.state.w94;
		this.state.w61 = this.state.w86 & this.state.w88;
		this.state.w72 = this.state.w61 & ~this.state.w89;
		this.state.w74 = this.state.w86 & this.state.w103;
		// With the step above, w74 becomes w103 ^ (w86 & w103), which per bit equals w103 & ~w86:
		// where w86 is 1 the bit is cleared, where it is 0 w103 passes through.
		this.state.w74 = this.state.w103 ^ this.state.w74;
		this.state.w58 = this.state.w74 ^ this.state.w58;
		this.state.w74 = this.state.w86 & ~this.state.w104;
		this.state.w74 = this.state.w88 ^ this.state.w74;
		this.state.w82 = this.state.w74 ^ this.state.w82;
		this.state.w82 = this.state.w105 | this.state.w82;
		this.state.w106 = this.state.w86 & this.state.w106;
		this.state.w106 = this.state.w107 ^ this.state.w106;
		this.state.w74 = this.state.w108 & ~this.state.w86;
		this.state.w74 = this.state.w109 ^ this.state.w74;
		this.state.w74 &= ~this.state.w97;
		this.state.w74 = this.state.w110 ^ this.state.w74;
		// w111 is read here with its entry value and keeps acting as a mask for many later steps;
		// it is first overwritten only after w83 has been updated, so every read above that point
		// sees the entry value.
		this.state.w74 = this.state.w111 & ~this.state.w74;
		this.state.w74 = this.state.w99 ^ this.state.w74;
		// w112 is folded with the w74 result; its new value is later used as a mask on the chains
		// built under w83 and w180.
		this.state.w112 = this.state.w74 ^ this.state.w112;
		this.state.w74 = this.state.w86 & this.state.w103;
		this.state.w74 &= ~this.state.w89;
		this.state.w99 = this.state.w86 & ~this.state.w103;
		this.state.w99 = this.state.w88 ^ this.state.w99;
		this.state.w99 &= ~this.state.w89;
		this.state.w99 = this.state.w96 ^ this.state.w99;
		this.state.w99 &= ~this.state.w105;
		this.state.w99 = this.state.w80 ^ this.state.w99;
		// OR with w113 sets every bit where w113 is 1, so those positions of w99 no longer depend
		// on the chain above; w62 and w104 are treated the same way, while w98 is ANDed with
		// ~w113, which clears those positions instead.
		this.state.w99 = this.state.w113 | this.state.w99;
		this.state.w80 = this.state.w86 & this.state.w107;
		this.state.w94 = this.state.w80 ^ this.state.w94;
		this.state.w94 = this.state.w111 & this.state.w94;
		this.state.w80 = this.state.w86 & ~this.state.w2;
		this.state.w80 = this.state.w114 ^ this.state.w80;
		this.state.w96 = this.state.w89 | this.state.w80;
		this.state.w74 = this.state.w80 ^ this.state.w74;
		this.state.w115 = this.state.w115 | this.state.w86;
		this.state.w115 = this.state.w116 ^ this.state.w115;
		this.state.w115 &= ~this.state.w97;
		this.state.w115 = this.state.w93 ^ this.state.w115;
		this.state.w93 = this.state.w86 & this.state.w2;
		this.state.w93 = this.state.w114 ^ this.state.w93;
		this.state.w62 = this.state.w93 ^ this.state.w62;
		this.state.w62 = this.state.w105 | this.state.w62;
		this.state.w62 = this.state.w58 ^ this.state.w62;
		this.state.w62 = this.state.w62 | this.state.w113;
		this.state.w58 = this.state.w86 & this.state.w90;
		this.state.w58 = this.state.w114 ^ this.state.w58;
		this.state.w117 = this.state.w86 & this.state.w117;
		this.state.w117 = this.state.w118 ^ this.state.w117;
		this.state.w95 = this.state.w117 ^ this.state.w95;
		this.state.w117 = this.state.w86 & ~this.state.w114;
		this.state.w117 = this.state.w90 ^ this.state.w117;
		this.state.w119 = this.state.w117 ^ this.state.w119;
		this.state.w72 = this.state.w117 ^ this.state.w72;
		this.state.w72 &= ~this.state.w105;
		this.state.w98 = this.state.w98 | this.state.w86;
		this.state.w98 = this.state.w118 ^ this.state.w98;
		this.state.w98 = this.state.w97 | this.state.w98;
		this.state.w98 = this.state.w100 ^ this.state.w98;
		this.state.w98 &= this.state.w111;
		this.state.w98 = this.state.w95 ^ this.state.w98;
		// w120 is folded with the w98 chain; no later step here reads w120, so this is the value
		// the state carries forward.
		this.state.w120 = this.state.w98 ^ this.state.w120;
		// w98 is reassigned after its use in w120; the new value, w104 ^ (w86&w103), feeds w104
		// first and then, widened by w89, a separate chain that ends masked by ~w113.
		this.state.w98 = this.state.w86 & this.state.w103;
		this.state.w98 = this.state.w104 ^ this.state.w98;
		this.state.w104 = this.state.w89 & ~this.state.w98;
		this.state.w104 = this.state.w117 ^ this.state.w104;
		this.state.w104 &= ~this.state.w105;
		this.state.w104 = this.state.w74 ^ this.state.w104;
		this.state.w104 = this.state.w113 | this.state.w104;
		this.state.w98 = this.state.w89 | this.state.w98;
		this.state.w98 = this.state.w61 ^ this.state.w98;
		this.state.w98 = this.state.w105 | this.state.w98;
		this.state.w98 = this.state.w119 ^ this.state.w98;
		this.state.w98 &= ~this.state.w113;
		this.state.w119 = this.state.w86 & ~this.state.w87;
		this.state.w119 = this.state.w89 | this.state.w119;
		this.state.w119 = this.state.w58 ^ this.state.w119;
		this.state.w82 = this.state.w119 ^ this.state.w82;
		this.state.w99 = this.state.w82 ^ this.state.w99;
		// w121 is folded with the combined result, and w99 then holds w121 ^ w79; the following
		// steps derive words from w121, w79 and w6 and mask the outcome with w41.
		this.state.w121 = this.state.w99 ^ this.state.w121;
		this.state.w99 = this.state.w121 ^ this.state.w79;
		this.state.w82 = this.state.w99 & ~this.state.w6;
		this.state.w119 = this.state.w79 & ~this.state.w121;
		this.state.w58 = this.state.w119 & this.state.w6;
		this.state.w61 = this.state.w79 & ~this.state.w121;
		this.state.w74 = this.state.w79 & this.state.w121;
		// w74 becomes w121 ^ (w79 & w121), per bit w121 & ~w79, the mirror of w61 (w79 & ~w121);
		// with w121=1100 and w79=1010, w74=0100 and w61=0010.
		this.state.w74 = this.state.w121 ^ this.state.w74;
		this.state.w82 = this.state.w74 ^ this.state.w82;
		this.state.w82 = this.state.w41 & ~this.state.w82;
		this.state.w108 = this.state.w86 & ~this.state.w108;
		this.state.w108 = this.state.w107 ^ this.state.w108;
		this.state.w108 = this.state.w97 | this.state.w108;
		this.state.w108 = this.state.w106 ^ this.state.w108;
		this.state.w108 = this.state.w111 & ~this.state.w108;
		this.state.w108 = this.state.w115 ^ this.state.w108;
		// w122 is folded with the w108 chain and becomes the selector for the next block, which
		// also gates results by w71 and w41 and folds its outcomes into w123, w125 and w59.
		this.state.w122 = this.state.w108 ^ this.state.w122;
		// w3 still holds (w4&w6) ^ (w8&w4) from the first block; this in-place AND keeps it only
		// where w122 is 1, so at bits where w122 is 0 the XOR below leaves plain w10.
		this.state.w3 &= this.state.w122;
		this.state.w3 = this.state.w10 ^ this.state.w3;
		this.state.w3 = this.state.w71 & ~this.state.w3;
		this.state.w16 = this.state.w122 | this.state.w16;
		this.state.w16 = this.state.w10 ^ this.state.w16;
		this.state.w24 = this.state.w16 ^ this.state.w24;
		// w14 and w16 are reused here: their first-block values are masked by w122 and combined
		// with w20, w10 and w17 before being read again.
		this.state.w14 &= ~this.state.w122;
		this.state.w14 = this.state.w20 ^ this.state.w14;
		this.state.w14 &= this.state.w71;
		this.state.w16 = this.state.w17 & this.state.w122;
		this.state.w16 = this.state.w12 ^ this.state.w16;
		this.state.w3 = this.state.w16 ^ this.state.w3;
		this.state.w3 = this.state.w41 & ~this.state.w3;
		this.state.w3 = this.state.w24 ^ this.state.w3;
		// w123 takes in the combined result and later gates the block that follows the update of
		// w28, always in the form w123 & ~x or w123 & x.
		this.state.w123 = this.state.w3 ^ this.state.w123;
		this.state.w3 = this.state.w122 & this.state.w20;
		this.state.w3 = this.state.w6 ^ this.state.w3;
		this.state.w26 = this.state.w122 & ~this.state.w26;
		this.state.w26 = this.state.w124 ^ this.state.w26;
		this.state.w26 = this.state.w71 & ~this.state.w26;
		this.state.w22 &= this.state.w122;
		this.state.w22 = this.state.w19 ^ this.state.w22;
		this.state.w22 = this.state.w71 & ~this.state.w22;
		this.state.w22 = this.state.w3 ^ this.state.w22;
		this.state.w3 = this.state.w21 & this.state.w122;
		this.state.w3 = this.state.w23 ^ this.state.w3;
		this.state.w3 &= this.state.w71;
		this.state.w23 = this.state.w122 | this.state.w6;
		this.state.w23 = this.state.w13 ^ this.state.w23;
		this.state.w19 = this.state.w122 & ~this.state.w13;
		this.state.w19 = this.state.w9 ^ this.state.w19;
		this.state.w19 &= this.state.w71;
		this.state.w19 = this.state.w23 ^ this.state.w19;
		this.state.w25 = this.state.w25 & ~this.state.w122;
		this.state.w25 = this.state.w20 ^ this.state.w25;
		this.state.w17 = this.state.w122 & ~this.state.w17;
		this.state.w17 = this.state.w6 ^ this.state.w17;
		this.state.w26 = this.state.w17 ^ this.state.w26;
		this.state.w26 = this.state.w41 & ~this.state.w26;
		this.state.w26 = this.state.w19 ^ this.state.w26;
		// w26 is XOR-ed with w111's entry value; the result is one of the two inputs, with w137,
		// to the combination steps further down.
		this.state.w26 = this.state.w26 ^ this.state.w111;
		this.state.w15 = this.state.w122 & ~this.state.w15;
		this.state.w15 = this.state.w13 ^ this.state.w15;
		this.state.w14 = this.state.w15 ^ this.state.w14;
		this.state.w7 &= this.state.w122;
		this.state.w7 = this.state.w11 ^ this.state.w7;
		this.state.w3 = this.state.w7 ^ this.state.w3;
		this.state.w3 = this.state.w41 & ~this.state.w3;
		this.state.w3 = this.state.w22 ^ this.state.w3;
		this.state.w125 = this.state.w3 ^ this.state.w125;
		this.state.w21 &= this.state.w122;
		this.state.w21 = this.state.w18 ^ this.state.w21;
		this.state.w21 = this.state.w71 & ~this.state.w21;
		this.state.w21 = this.state.w25 ^ this.state.w21;
		this.state.w21 &= this.state.w41;
		this.state.w21 = this.state.w14 ^ this.state.w21;
		// w59 is written here for the first time in the method; every earlier OR or mask with w59
		// used its entry value, and the later ones use this new value.
		this.state.w59 = this.state.w21 ^ this.state.w59;
		this.state.w101 = this.state.w86 & ~this.state.w101;
		this.state.w101 = this.state.w102 ^ this.state.w101;
		this.state.w101 &= ~this.state.w97;
		this.state.w102 = this.state.w86 & ~this.state.w103;
		this.state.w102 = this.state.w114 ^ this.state.w102;
		this.state.w102 &= this.state.w89;
		this.state.w102 = this.state.w84 ^ this.state.w102;
		this.state.w84 = this.state.w86 & ~this.state.w2;
		this.state.w84 = this.state.w92 ^ this.state.w84;
		this.state.w96 = this.state.w84 ^ this.state.w96;
		this.state.w72 = this.state.w96 ^ this.state.w72;
		this.state.w98 = this.state.w72 ^ this.state.w98;
		// w43 now takes in the w98 chain; the earlier in-place mask of w42 saw its entry value,
		// while the masks built from w83 further down see this one.
		this.state.w43 = this.state.w98 ^ this.state.w43;
		this.state.w92 = this.state.w86 & this.state.w92;
		this.state.w92 = this.state.w103 ^ this.state.w92;
		this.state.w92 = this.state.w89 | this.state.w92;
		this.state.w92 = this.state.w80 ^ this.state.w92;
		this.state.w92 &= ~this.state.w105;
		this.state.w92 = this.state.w102 ^ this.state.w92;
		this.state.w104 = this.state.w92 ^ this.state.w104;
		// w126 is folded; w104 and w92 then take w126|w127 and w128&~w126, reusing names whose
		// earlier values were consumed on the two steps above.
		this.state.w126 = this.state.w104 ^ this.state.w126;
		this.state.w104 = this.state.w126 | this.state.w127;
		this.state.w92 = this.state.w128 & ~this.state.w126;
		this.state.w87 = this.state.w86 & ~this.state.w87;
		this.state.w87 = this.state.w129 ^ this.state.w87;
		this.state.w85 = this.state.w87 ^ this.state.w85;
		this.state.w85 = this.state.w105 | this.state.w85;
		this.state.w85 = this.state.w91 ^ this.state.w85;
		this.state.w62 = this.state.w85 ^ this.state.w62;
		// w130 is folded and then split against w66, w65, w60, w35, w4 and w5; most steps read
		// w130 & x or w130 & ~x, so each bit of w130 picks either x or its complement. Example:
		// w130=1100 and w66=1010 give w62=0100 and, before its XOR with w35, w85=1000.
		this.state.w130 = this.state.w62 ^ this.state.w130;
		this.state.w62 = this.state.w130 & ~this.state.w66;
		this.state.w85 = this.state.w130 & this.state.w66;
		this.state.w85 = this.state.w35 ^ this.state.w85;
		this.state.w91 = this.state.w130 & this.state.w65;
		this.state.w87 = this.state.w130 & this.state.w66;
		this.state.w87 = this.state.w51 ^ this.state.w87;
		// w129 = w4 & ~w130 and w102 = w130 & ~w5 are kept for the w153 block, where they are
		// XOR-ed into w64, w87 and w102.
		this.state.w129 = this.state.w4 & ~this.state.w130;
		this.state.w102 = this.state.w130 & ~this.state.w5;
		this.state.w80 = this.state.w130 & this.state.w60;
		this.state.w80 = this.state.w65 ^ this.state.w80;
		this.state.w98 = this.state.w130 & ~this.state.w66;
		this.state.w98 = this.state.w65 ^ this.state.w98;
		this.state.w72 = this.state.w130 & ~this.state.w35;
		this.state.w72 = this.state.w51 ^ this.state.w72;
		this.state.w96 = this.state.w64 ^ this.state.w130;
		// w84 = w130|w4, and w114 = w84 & ~w4 reduces to w130 & ~w4: for w130=1100 and w4=1010,
		// w84=1110 and w114=0100. Both are kept for the w153 block, whose first step XORs w114
		// with w153.
		this.state.w84 = this.state.w130 | this.state.w4;
		this.state.w114 = this.state.w84 & ~this.state.w4;
		this.state.w21 = this.state.w5 | this.state.w84;
		this.state.w14 = this.state.w84 & ~this.state.w5;
		this.state.w25 = this.state.w130 & this.state.w4;
		this.state.w18 = this.state.w4 & ~this.state.w25;
		this.state.w3 = this.state.w18 & ~this.state.w5;
		this.state.w22 = this.state.w5 | this.state.w18;
		this.state.w7 = this.state.w51 ^ this.state.w130;
		this.state.w11 = this.state.w130 & this.state.w66;
		this.state.w15 = this.state.w130 ^ this.state.w4;
		this.state.w13 = this.state.w130 & ~this.state.w65;
		this.state.w13 = this.state.w66 ^ this.state.w13;
		this.state.w64 = this.state.w130 & ~this.state.w64;
		this.state.w64 = this.state.w35 ^ this.state.w64;
		this.state.w19 = this.state.w130 & this.state.w60;
		this.state.w19 = this.state.w66 ^ this.state.w19;
		this.state.w17 = this.state.w130 & ~this.state.w4;
		this.state.w17 &= ~this.state.w5;
		this.state.w20 = this.state.w130 & this.state.w63;
		this.state.w20 = this.state.w65 ^ this.state.w20;
		this.state.w23 = this.state.w130 & this.state.w66;
		this.state.w23 = this.state.w65 ^ this.state.w23;
		// w65 is reassigned only after its last read in the w130 split above; its new value starts
		// the chain that ends in w131.
		this.state.w65 = this.state.w86 & ~this.state.w103;
		this.state.w65 = this.state.w110 ^ this.state.w65;
		this.state.w101 = this.state.w65 ^ this.state.w101;
		this.state.w94 = this.state.w101 ^ this.state.w94;
		// w131 is folded and used the same way, mostly as x & ~w131, while w132 clears or sets
		// bits of partial results and w133 gates them; the four chains end folded into w134, w135,
		// w136 and w137.
		this.state.w131 = this.state.w94 ^ this.state.w131;
		this.state.w94 = this.state.w131 & ~this.state.w66;
		this.state.w94 = this.state.w85 ^ this.state.w94;
		this.state.w19 &= ~this.state.w131;
		this.state.w19 = this.state.w7 ^ this.state.w19;
		this.state.w7 = this.state.w91 & ~this.state.w131;
		this.state.w7 = this.state.w35 ^ this.state.w7;
		this.state.w7 &= ~this.state.w132;
		this.state.w20 &= ~this.state.w131;
		this.state.w20 = this.state.w11 ^ this.state.w20;
		this.state.w51 = this.state.w51 | this.state.w131;
		this.state.w51 = this.state.w87 ^ this.state.w51;
		this.state.w51 &= ~this.state.w132;
		this.state.w87 = this.state.w23 & ~this.state.w131;
		this.state.w87 = this.state.w60 ^ this.state.w87;
		this.state.w87 &= ~this.state.w132;
		this.state.w60 = this.state.w63 & ~this.state.w131;
		this.state.w60 = this.state.w23 ^ this.state.w60;
		this.state.w60 &= ~this.state.w132;
		this.state.w60 = this.state.w20 ^ this.state.w60;
		this.state.w60 = this.state.w133 & ~this.state.w60;
		this.state.w20 = this.state.w131 & ~this.state.w66;
		this.state.w20 = this.state.w63 ^ this.state.w20;
		this.state.w63 = this.state.w80 & ~this.state.w131;
		this.state.w63 = this.state.w64 ^ this.state.w63;
		this.state.w87 = this.state.w63 ^ this.state.w87;
		this.state.w87 = this.state.w133 & ~this.state.w87;
		this.state.w63 = this.state.w81 & ~this.state.w131;
		this.state.w64 = this.state.w131 | this.state.w96;
		this.state.w64 &= ~this.state.w132;
		this.state.w72 = this.state.w72 | this.state.w131;
		this.state.w72 = this.state.w98 ^ this.state.w72;
		this.state.w72 = this.state.w132 | this.state.w72;
		this.state.w72 = this.state.w94 ^ this.state.w72;
		this.state.w60 = this.state.w72 ^ this.state.w60;
		this.state.w134 = this.state.w60 ^ this.state.w134;
		// w60 is rebuilt after its earlier value has gone into w134; the new chain reuses w62 from
		// the w130 split and ends folded into w137.
		this.state.w60 = this.state.w131 & this.state.w62;
		this.state.w60 &= ~this.state.w132;
		this.state.w60 = this.state.w20 ^ this.state.w60;
		this.state.w60 = this.state.w133 & ~this.state.w60;
		this.state.w20 = this.state.w13 & ~this.state.w131;
		this.state.w20 = this.state.w85 ^ this.state.w20;
		this.state.w64 = this.state.w20 ^ this.state.w64;
		this.state.w87 = this.state.w64 ^ this.state.w87;
		this.state.w135 = this.state.w87 ^ this.state.w135;
		this.state.w91 = this.state.w131 & ~this.state.w91;
		this.state.w91 = this.state.w13 ^ this.state.w91;
		this.state.w7 = this.state.w91 ^ this.state.w7;
		this.state.w96 = this.state.w131 & ~this.state.w96;
		this.state.w96 = this.state.w85 ^ this.state.w96;
		this.state.w51 = this.state.w96 ^ this.state.w51;
		this.state.w51 = this.state.w133 & ~this.state.w51;
		this.state.w51 = this.state.w7 ^ this.state.w51;
		this.state.w136 = this.state.w51 ^ this.state.w136;
		this.state.w62 = this.state.w131 & this.state.w62;
		this.state.w62 = this.state.w80 ^ this.state.w62;
		this.state.w62 = this.state.w132 | this.state.w62;
		this.state.w62 = this.state.w19 ^ this.state.w62;
		this.state.w60 = this.state.w62 ^ this.state.w60;
		this.state.w137 = this.state.w60 ^ this.state.w137;
		// w26 and w137 are split into every per-bit combination: for w26=1100 and w137=1010 these
		// steps give w60=1110, w62=0110, w19=0100, w80=1110, w51=0010, w7=1000 and w96=1000. w166
		// later selects among them.
		this.state.w60 = this.state.w26 | this.state.w137;
		this.state.w62 = this.state.w26 ^ this.state.w137;
		this.state.w19 = this.state.w26 & ~this.state.w137;
		this.state.w80 = this.state.w19 | this.state.w137;
		this.state.w51 = this.state.w137 & ~this.state.w26;
		this.state.w7 = this.state.w137 & ~this.state.w51;
		this.state.w96 = this.state.w137 & this.state.w26;
		// w138 is folded with w42 as left by the earlier in-place mask, then w139, w141 and w142
		// chain through w83's entry value and w140; w142 and w97 are the pair the next block
		// splits.
		this.state.w138 = this.state.w42 ^ this.state.w138;
		this.state.w139 = this.state.w138 ^ this.state.w139;
		this.state.w139 = this.state.w83 & ~this.state.w139;
		this.state.w139 = this.state.w140 ^ this.state.w139;
		this.state.w141 = this.state.w139 ^ this.state.w141;
		this.state.w142 = this.state.w141 ^ this.state.w142;
		this.state.w141 = this.state.w142 & ~this.state.w97;
		this.state.w139 = this.state.w141 & ~this.state.w143;
		this.state.w141 &= ~this.state.w143;
		// w140 = w97|w142, and w138 then becomes w140 ^ (w143 | w140), per bit w143 & ~w140: with
		// w140=1100 and w143=1010, w143|w140=1110 and the XOR gives 0010.
		this.state.w140 = this.state.w97 | this.state.w142;
		this.state.w138 = this.state.w143 | this.state.w140;
		this.state.w138 = this.state.w140 ^ this.state.w138;
		this.state.w144 = this.state.w138 ^ this.state.w144;
		// OR with w145 forces 1 at bits where w145's entry value is 1; w145 is first written
		// further down, where w111 is folded into it, so every OR with w145 in this block sees the
		// entry value.
		this.state.w144 = this.state.w145 | this.state.w144;
		this.state.w138 = this.state.w140 & ~this.state.w97;
		this.state.w138 = this.state.w143 | this.state.w138;
		this.state.w141 = this.state.w140 ^ this.state.w141;
		this.state.w141 = this.state.w111 & ~this.state.w141;
		this.state.w141 = this.state.w97 ^ this.state.w141;
		this.state.w146 = this.state.w141 ^ this.state.w146;
		this.state.w146 = this.state.w147 | this.state.w146;
		this.state.w141 = this.state.w97 & ~this.state.w142;
		this.state.w148 = this.state.w141 ^ this.state.w148;
		this.state.w148 &= this.state.w111;
		this.state.w144 = this.state.w148 ^ this.state.w144;
		// AND with ~w147 clears bits where w147 is 1; elsewhere in this block w147 | x sets those
		// bits instead.
		this.state.w144 &= ~this.state.w147;
		this.state.w148 = this.state.w141 & ~this.state.w143;
		this.state.w148 &= ~this.state.w111;
		this.state.w148 = this.state.w145 | this.state.w148;
		this.state.w141 &= ~this.state.w143;
		this.state.w141 = this.state.w140 ^ this.state.w141;
		this.state.w149 = this.state.w141 ^ this.state.w149;
		this.state.w149 = this.state.w145 | this.state.w149;
		// w141 is reused to hold w142 ^ w97; w42 and then w85 are rebuilt from it, w42's masked
		// value having been consumed by w138 above.
		this.state.w141 = this.state.w142 ^ this.state.w97;
		this.state.w42 = this.state.w143 | this.state.w141;
		this.state.w42 = this.state.w140 ^ this.state.w42;
		this.state.w85 = this.state.w111 & ~this.state.w42;
		this.state.w139 = this.state.w141 ^ this.state.w139;
		this.state.w139 = this.state.w111 | this.state.w139;
		// w91 = w142 & w97 and, further on, w87 = w97 & ~w91, which is w97 & ~w142; both seed
		// branches that are XOR-ed together through w152, w150 and w146 into w153.
		this.state.w91 = this.state.w142 & this.state.w97;
		this.state.w150 = this.state.w91 ^ this.state.w150;
		this.state.w150 = this.state.w145 | this.state.w150;
		this.state.w13 = this.state.w91 & ~this.state.w143;
		this.state.w13 = this.state.w140 ^ this.state.w13;
		this.state.w13 = this.state.w145 | this.state.w13;
		this.state.w87 = this.state.w143 | this.state.w91;
		this.state.w87 = this.state.w91 ^ this.state.w87;
		this.state.w151 = this.state.w87 ^ this.state.w151;
		this.state.w151 = this.state.w145 | this.state.w151;
		this.state.w87 = this.state.w91 & this.state.w111;
		this.state.w64 = this.state.w143 | this.state.w91;
		this.state.w64 = this.state.w141 ^ this.state.w64;
		this.state.w87 = this.state.w64 ^ this.state.w87;
		this.state.w148 = this.state.w87 ^ this.state.w148;
		this.state.w87 = this.state.w97 & ~this.state.w91;
		this.state.w64 = this.state.w143 | this.state.w87;
		this.state.w64 = this.state.w111 & ~this.state.w64;
		this.state.w20 = this.state.w143 | this.state.w87;
		this.state.w20 = this.state.w140 ^ this.state.w20;
		this.state.w64 = this.state.w20 ^ this.state.w64;
		this.state.w13 = this.state.w64 ^ this.state.w13;
		this.state.w13 &= ~this.state.w147;
		this.state.w138 = this.state.w87 ^ this.state.w138;
		this.state.w152 = this.state.w138 ^ this.state.w152;
		this.state.w150 = this.state.w152 ^ this.state.w150;
		this.state.w146 = this.state.w150 ^ this.state.w146;
		// w153 is folded with the chain above and, with w84, w130, w4, w5, w25 and w15 from the
		// w130 split, becomes the selector for the block that ends by folding into w38, w56 and
		// w89.
		this.state.w153 = this.state.w146 ^ this.state.w153;
		this.state.w146 = this.state.w114 ^ this.state.w153;
		this.state.w150 = this.state.w5 | this.state.w146;
		this.state.w152 = this.state.w146 & this.state.w5;
		this.state.w152 = this.state.w146 ^ this.state.w152;
		this.state.w152 = this.state.w66 & ~this.state.w152;
		this.state.w146 = this.state.w153 & ~this.state.w25;
		this.state.w146 = this.state.w84 ^ this.state.w146;
		this.state.w102 = this.state.w146 ^ this.state.w102;
		this.state.w102 = this.state.w66 & ~this.state.w102;
		this.state.w87 = this.state.w153 & this.state.w15;
		this.state.w87 = this.state.w84 ^ this.state.w87;
		this.state.w87 = this.state.w5 | this.state.w87;
		this.state.w64 = this.state.w153 & ~this.state.w84;
		this.state.w64 = this.state.w129 ^ this.state.w64;
		this.state.w150 = this.state.w64 ^ this.state.w150;
		this.state.w150 = this.state.w66 & ~this.state.w150;
		this.state.w64 = this.state.w153 & this.state.w130;
		this.state.w87 = this.state.w64 ^ this.state.w87;
		this.state.w150 = this.state.w87 ^ this.state.w150;
		// AND with w8 keeps only the bits where w8 is 1; w8 is not assigned anywhere in this
		// method, so it acts as a fixed mask throughout.
		this.state.w150 &= this.state.w8;
		this.state.w87 = this.state.w153 & ~this.state.w25;
		this.state.w87 = this.state.w129 ^ this.state.w87;
		this.state.w17 = this.state.w87 ^ this.state.w17;
		this.state.w102 = this.state.w17 ^ this.state.w102;
		this.state.w102 &= this.state.w8;
		this.state.w17 = this.state.w153 & this.state.w130;
		this.state.w17 = this.state.w4 ^ this.state.w17;
		this.state.w3 = this.state.w17 ^ this.state.w3;
		this.state.w3 &= this.state.w66;
		this.state.w17 = this.state.w153 & ~this.state.w84;
		this.state.w17 = this.state.w114 ^ this.state.w17;
		this.state.w3 = this.state.w17 ^ this.state.w3;
		this.state.w3 = this.state.w8 & ~this.state.w3;
		this.state.w15 = this.state.w153 & ~this.state.w15;
		this.state.w15 = this.state.w25 ^ this.state.w15;
		this.state.w14 = this.state.w15 ^ this.state.w14;
		this.state.w15 = this.state.w153 & this.state.w84;
		this.state.w15 = this.state.w18 ^ this.state.w15;
		this.state.w22 = this.state.w15 ^ this.state.w22;
		this.state.w22 &= this.state.w66;
		// w0 reenters here: its value w5|w4 from the first block is XOR-ed with w15, then folded
		// through w1 and w3, and the result is XOR-ed with w143.
		this.state.w0 = this.state.w15 ^ this.state.w0;
		this.state.w1 = this.state.w0 ^ this.state.w1;
		this.state.w3 = this.state.w1 ^ this.state.w3;
		this.state.w3 = this.state.w3 ^ this.state.w143;
		this.state.w1 = this.state.w153 & this.state.w130;
		this.state.w1 = this.state.w130 ^ this.state.w1;
		this.state.w1 &= this.state.w5;
		this.state.w1 = this.state.w66 & ~this.state.w1;
		this.state.w1 = this.state.w14 ^ this.state.w1;
		this.state.w14 = this.state.w153 & ~this.state.w84;
		this.state.w14 = this.state.w84 ^ this.state.w14;
		this.state.w21 = this.state.w14 ^ this.state.w21;
		this.state.w21 &= this.state.w66;
		this.state.w21 = this.state.w8 & ~this.state.w21;
		this.state.w21 = this.state.w1 ^ this.state.w21;
		// w38 is written here for the first time; the earlier mask of w36 used its entry value.
		// The next steps split w38 against w135, and w21, w1 and w14 each start from the same w38
		// & ~w135 before taking separate paths.
		this.state.w38 = this.state.w21 ^ this.state.w38;
		this.state.w21 = this.state.w38 & ~this.state.w135;
		this.state.w1 = this.state.w38 & ~this.state.w135;
		this.state.w14 = this.state.w38 & ~this.state.w135;
		this.state.w84 = this.state.w135 | this.state.w38;
		// w84 = w38 ^ (w135|w38) is per bit w135 & ~w38: with w38=1100 and w135=1010,
		// w135|w38=1110 and w84=0010.
		this.state.w84 = this.state.w38 ^ this.state.w84;
		this.state.w0 = this.state.w135 | this.state.w38;
		this.state.w15 = this.state.w153 & ~this.state.w130;
		this.state.w15 = this.state.w114 ^ this.state.w15;
		this.state.w114 = this.state.w15 ^ this.state.w5;
		this.state.w22 = this.state.w114 ^ this.state.w22;
		this.state.w102 = this.state.w22 ^ this.state.w102;
		// w56 is folded here; the earlier w48 & w56 step read its entry value. The pair (w136,
		// w56) is then split: for w136=1100 and w56=1010, w102=1110, w22=1000, w114=0110,
		// w18=0100, w25=1000, w17=0010 and w87=1110.
		this.state.w56 = this.state.w102 ^ this.state.w56;
		this.state.w102 = this.state.w136 | this.state.w56;
		this.state.w22 = this.state.w56 & this.state.w136;
		this.state.w114 = this.state.w56 ^ this.state.w136;
		this.state.w18 = this.state.w136 & ~this.state.w56;
		this.state.w25 = this.state.w136 & ~this.state.w18;
		this.state.w17 = this.state.w56 & ~this.state.w136;
		this.state.w87 = this.state.w136 | this.state.w17;
		this.state.w15 = this.state.w5 | this.state.w15;
		this.state.w15 = this.state.w146 ^ this.state.w15;
		this.state.w152 = this.state.w15 ^ this.state.w152;
		this.state.w150 = this.state.w152 ^ this.state.w150;
		// w89 is folded here; until now it served, with its entry value, as a mask throughout the
		// w86 block.
		this.state.w89 = this.state.w150 ^ this.state.w89;
		this.state.w138 = this.state.w111 | this.state.w138;
		this.state.w138 = this.state.w42 ^ this.state.w138;
		this.state.w138 &= ~this.state.w145;
		this.state.w91 = this.state.w111 | this.state.w91;
		this.state.w151 = this.state.w91 ^ this.state.w151;
		this.state.w151 = this.state.w147 | this.state.w151;
		this.state.w151 = this.state.w148 ^ this.state.w151;
		// w83 is written here for the first time; the reads in the w138 chain and the w82 mask
		// above saw its entry value. From here it selects the branches that end in w48, w166,
		// w167, w145, w86 and w105.
		this.state.w83 = this.state.w151 ^ this.state.w83;
		// Across the next steps w83 and w79 are split per bit: with w83=1100 and w79=1010, w151 =
		// w83&~w79 = 0100, w156 = w79&~w83 = 0010, w98 = w79&w83 = 1000, w159 = w79|w83 = 1110 and
		// w165 = w79^w83 = 0110.
		this.state.w151 = this.state.w83 & ~this.state.w79;
		this.state.w148 = this.state.w151 & ~this.state.w154;
		this.state.w148 = this.state.w83 ^ this.state.w148;
		this.state.w91 = this.state.w78 | this.state.w148;
		this.state.w91 = this.state.w83 ^ this.state.w91;
		this.state.w91 = this.state.w155 | this.state.w91;
		this.state.w111 = this.state.w151 & ~this.state.w78;
		this.state.w42 = this.state.w151 & ~this.state.w78;
		// w156 is first taken from its entry value under w83 and XOR-ed with w157 before both
		// names are reused; w157 then holds w43&w156 with w43's updated value.
		this.state.w156 = this.state.w83 & ~this.state.w156;
		this.state.w156 = this.state.w157 ^ this.state.w156;
		this.state.w157 = this.state.w43 & this.state.w156;
		this.state.w150 = this.state.w83 | this.state.w158;
		this.state.w150 &= ~this.state.w43;
		this.state.w150 = this.state.w156 ^ this.state.w150;
		this.state.w156 = this.state.w79 & ~this.state.w83;
		this.state.w152 = this.state.w156 & ~this.state.w154;
		this.state.w15 = this.state.w152 & ~this.state.w78;
		this.state.w152 = this.state.w78 | this.state.w152;
		this.state.w159 = this.state.w83 | this.state.w159;
		this.state.w159 = this.state.w160 ^ this.state.w159;
		this.state.w157 = this.state.w159 ^ this.state.w157;
		this.state.w159 = this.state.w79 | this.state.w83;
		// w154 sets bits by OR and clears them by & ~w154 in these steps; w64, w20 and w94 each
		// start from the same w159 & ~w154 and are then combined on separate paths.
		this.state.w146 = this.state.w154 | this.state.w159;
		this.state.w129 = this.state.w78 | this.state.w159;
		this.state.w129 = this.state.w159 ^ this.state.w129;
		this.state.w64 = this.state.w159 & ~this.state.w154;
		this.state.w64 = this.state.w79 ^ this.state.w64;
		this.state.w42 = this.state.w64 ^ this.state.w42;
		this.state.w42 = this.state.w155 | this.state.w42;
		this.state.w64 = this.state.w159 & ~this.state.w154;
		this.state.w20 = this.state.w159 & ~this.state.w154;
		this.state.w140 = this.state.w159 & ~this.state.w83;
		this.state.w72 = this.state.w154 | this.state.w140;
		this.state.w72 = this.state.w151 ^ this.state.w72;
		this.state.w94 = this.state.w159 & ~this.state.w154;
		this.state.w94 = this.state.w78 | this.state.w94;
		this.state.w161 = this.state.w83 & this.state.w161;
		this.state.w161 = this.state.w43 & ~this.state.w161;
		this.state.w98 = this.state.w79 & this.state.w83;
		this.state.w23 = this.state.w98 & ~this.state.w154;
		this.state.w23 = this.state.w83 ^ this.state.w23;
		this.state.w11 = this.state.w78 | this.state.w23;
		this.state.w23 = this.state.w23 & this.state.w78;
		this.state.w23 = this.state.w83 ^ this.state.w23;
		this.state.w23 = this.state.w155 | this.state.w23;
		this.state.w101 = this.state.w83 & ~this.state.w98;
		this.state.w65 = this.state.w154 | this.state.w101;
		this.state.w65 = this.state.w159 ^ this.state.w65;
		this.state.w152 = this.state.w65 ^ this.state.w152;
		this.state.w91 = this.state.w152 ^ this.state.w91;
		this.state.w20 = this.state.w101 ^ this.state.w20;
		this.state.w76 = this.state.w20 ^ this.state.w76;
		this.state.w76 &= ~this.state.w155;
		this.state.w76 = this.state.w129 ^ this.state.w76;
		this.state.w76 = this.state.w112 & ~this.state.w76;
		this.state.w15 = this.state.w98 ^ this.state.w15;
		this.state.w129 = this.state.w98 & ~this.state.w154;
		this.state.w129 = this.state.w156 ^ this.state.w129;
		this.state.w156 = this.state.w154 | this.state.w83;
		this.state.w156 = this.state.w159 ^ this.state.w156;
		this.state.w156 = this.state.w78 & ~this.state.w156;
		this.state.w156 = this.state.w83 ^ this.state.w156;
		this.state.w156 &= ~this.state.w155;
		// w162, w163, w168, w169, w170, w172, w174, w176 and w177 are masked in place or under w83
		// and w43; some read their entry values here, before the w105 and w28 blocks reuse the
		// same names as scratch.
		this.state.w162 &= ~this.state.w83;
		this.state.w163 &= this.state.w83;
		this.state.w163 = this.state.w164 ^ this.state.w163;
		this.state.w163 &= this.state.w43;
		this.state.w163 = this.state.w165 ^ this.state.w163;
		this.state.w163 = this.state.w78 | this.state.w163;
		this.state.w163 = this.state.w157 ^ this.state.w163;
		// w48 is folded a second time, now with the w163 chain; the w48 selector steps from here
		// on, including the closing block, use this new value, while those in the first half used
		// the one set near the start.
		this.state.w48 = this.state.w163 ^ this.state.w48;
		this.state.w163 = this.state.w48 & ~this.state.w25;
		this.state.w163 = this.state.w56 ^ this.state.w163;
		this.state.w163 = this.state.w59 | this.state.w163;
		this.state.w157 = this.state.w48 & ~this.state.w17;
		this.state.w165 = this.state.w79 ^ this.state.w83;
		this.state.w164 = this.state.w165 & ~this.state.w154;
		this.state.w164 = this.state.w98 ^ this.state.w164;
		this.state.w11 = this.state.w164 ^ this.state.w11;
		this.state.w23 = this.state.w11 ^ this.state.w23;
		this.state.w146 = this.state.w165 ^ this.state.w146;
		this.state.w94 = this.state.w146 ^ this.state.w94;
		this.state.w42 = this.state.w94 ^ this.state.w42;
		this.state.w76 = this.state.w42 ^ this.state.w76;
		// w166 is folded and then selects among the (w26, w137) combinations built earlier: w166 &
		// x keeps x where w166 is 1. For example w76 = w26 ^ (w166 & w26), which per bit is w26 &
		// ~w166.
		this.state.w166 = this.state.w76 ^ this.state.w166;
		this.state.w76 = this.state.w166 & this.state.w26;
		this.state.w76 = this.state.w26 ^ this.state.w76;
		this.state.w42 = this.state.w60 ^ this.state.w166;
		this.state.w94 = this.state.w166 & this.state.w26;
		this.state.w94 = this.state.w137 ^ this.state.w94;
		this.state.w146 = this.state.w166 & this.state.w51;
		this.state.w11 = this.state.w166 & ~this.state.w26;
		this.state.w11 = this.state.w26 ^ this.state.w11;
		this.state.w164 = this.state.w166 & this.state.w137;
		this.state.w164 = this.state.w51 ^ this.state.w164;
		this.state.w98 = this.state.w166 & this.state.w19;
		this.state.w98 = this.state.w80 ^ this.state.w98;
		this.state.w80 = this.state.w166 & this.state.w80;
		this.state.w80 = this.state.w96 ^ this.state.w80;
		this.state.w159 = this.state.w166 & ~this.state.w62;
		this.state.w159 = this.state.w51 ^ this.state.w159;
		this.state.w20 = this.state.w166 & ~this.state.w26;
		this.state.w20 = this.state.w137 ^ this.state.w20;
		this.state.w101 = this.state.w166 & ~this.state.w26;
		this.state.w101 = this.state.w19 ^ this.state.w101;
		this.state.w152 = this.state.w166 & this.state.w62;
		this.state.w152 = this.state.w62 ^ this.state.w152;
		this.state.w65 = this.state.w166 & ~this.state.w60;
		this.state.w65 = this.state.w96 ^ this.state.w65;
		this.state.w96 = this.state.w166 & this.state.w26;
		this.state.w96 = this.state.w19 ^ this.state.w96;
		// w19 is reused after its (w26, w137) value has gone into w98, w101 and w96; the new value
		// starts from w165 & ~w154 and ends folded into w167.
		this.state.w19 = this.state.w165 & ~this.state.w154;
		this.state.w19 = this.state.w151 ^ this.state.w19;
		this.state.w111 = this.state.w19 ^ this.state.w111;
		this.state.w111 &= ~this.state.w155;
		this.state.w111 = this.state.w112 & ~this.state.w111;
		this.state.w19 = this.state.w78 | this.state.w165;
		this.state.w19 = this.state.w148 ^ this.state.w19;
		this.state.w19 &= ~this.state.w155;
		this.state.w19 = this.state.w15 ^ this.state.w19;
		this.state.w19 = this.state.w112 & this.state.w19;
		this.state.w19 = this.state.w91 ^ this.state.w19;
		this.state.w167 = this.state.w19 ^ this.state.w167;
		this.state.w64 = this.state.w165 ^ this.state.w64;
		this.state.w64 = this.state.w78 | this.state.w64;
		this.state.w64 = this.state.w72 ^ this.state.w64;
		this.state.w156 = this.state.w64 ^ this.state.w156;
		this.state.w111 = this.state.w156 ^ this.state.w111;
		// w145 is written here for the first time; every earlier OR with w145 used its entry
		// value.
		this.state.w145 = this.state.w111 ^ this.state.w145;
		this.state.w168 &= ~this.state.w83;
		this.state.w169 = this.state.w83 & this.state.w169;
		this.state.w169 = this.state.w43 & this.state.w169;
		this.state.w170 = this.state.w83 & ~this.state.w170;
		this.state.w170 = this.state.w171 ^ this.state.w170;
		this.state.w170 &= this.state.w43;
		this.state.w170 = this.state.w162 ^ this.state.w170;
		this.state.w170 = this.state.w78 | this.state.w170;
		this.state.w172 = this.state.w83 & this.state.w172;
		this.state.w172 = this.state.w173 ^ this.state.w172;
		this.state.w172 &= this.state.w43;
		this.state.w172 = this.state.w168 ^ this.state.w172;
		this.state.w172 = this.state.w78 | this.state.w172;
		this.state.w172 = this.state.w150 ^ this.state.w172;
		// w86 is folded a second time, here with the w172 chain, and w172 is reused at once to
		// start the chain that ends in w105.
		this.state.w86 = this.state.w172 ^ this.state.w86;
		this.state.w172 = this.state.w78 | this.state.w83;
		this.state.w172 = this.state.w129 ^ this.state.w172;
		this.state.w172 = this.state.w155 | this.state.w172;
		this.state.w174 = this.state.w83 & ~this.state.w174;
		this.state.w174 = this.state.w175 ^ this.state.w174;
		this.state.w175 = this.state.w154 | this.state.w83;
		this.state.w175 = this.state.w78 | this.state.w175;
		this.state.w175 = this.state.w140 ^ this.state.w175;
		this.state.w172 = this.state.w175 ^ this.state.w172;
		this.state.w172 = this.state.w112 & ~this.state.w172;
		this.state.w172 = this.state.w23 ^ this.state.w172;
		// w105 is folded and split against w38 and w135: with w105=1100, w38=1010 and w135=0110,
		// w175 = w105^w38 = 0110, w168 = w38&~w105 = 0010, w171 = w105&~w38 = 0100, and w162 =
		// (w105&w38)^w135 = 1000^0110 = 1110.
		this.state.w105 = this.state.w172 ^ this.state.w105;
		this.state.w172 = this.state.w38 | this.state.w105;
		this.state.w23 = this.state.w135 | this.state.w172;
		// w23 and w172 both start from w135 | (w38|w105); w172 is then XOR-ed with w105, which per
		// bit leaves (w135|w38) & ~w105: 1110 & 0011 = 0010 in the example above.
		this.state.w172 = this.state.w135 | this.state.w172;
		this.state.w172 = this.state.w105 ^ this.state.w172;
		this.state.w175 = this.state.w105 ^ this.state.w38;
		this.state.w140 = this.state.w135 | this.state.w175;
		this.state.w129 = this.state.w175 & ~this.state.w135;
		this.state.w150 = this.state.w175 ^ this.state.w135;
		this.state.w168 = this.state.w38 & ~this.state.w105;
		this.state.w173 = this.state.w38 & ~this.state.w168;
		this.state.w173 = this.state.w135 | this.state.w173;
		this.state.w173 = this.state.w168 ^ this.state.w173;
		this.state.w21 = this.state.w168 ^ this.state.w21;
		this.state.w129 = this.state.w168 ^ this.state.w129;
		this.state.w162 = this.state.w105 & this.state.w38;
		this.state.w162 = this.state.w162 ^ this.state.w135;
		this.state.w171 = this.state.w105 & ~this.state.w38;
		this.state.w111 = this.state.w38 | this.state.w171;
		this.state.w140 = this.state.w111 ^ this.state.w140;
		this.state.w111 &= ~this.state.w135;
		this.state.w111 = this.state.w105 ^ this.state.w111;
		this.state.w156 = this.state.w135 | this.state.w171;
		this.state.w156 = this.state.w175 ^ this.state.w156;
		this.state.w175 = this.state.w171 & ~this.state.w135;
		this.state.w14 = this.state.w171 ^ this.state.w14;
		this.state.w176 = this.state.w83 & ~this.state.w176;
		this.state.w176 = this.state.w128 ^ this.state.w176;
		this.state.w176 = this.state.w43 & ~this.state.w176;
		this.state.w176 = this.state.w174 ^ this.state.w176;
		this.state.w170 = this.state.w176 ^ this.state.w170;
		// w28 is written here for the first time; the earlier read into w27 saw its entry value.
		// The block that follows combines w28 with the w105 split and gates each result by w123,
		// mostly as w123 & ~x, which keeps w123 where x is 0.
		this.state.w28 = this.state.w170 ^ this.state.w28;
		this.state.w172 &= ~this.state.w28;
		this.state.w172 = this.state.w150 ^ this.state.w172;
		// w84 still holds w135 & ~w38 from the w38 split; it is read into w170 and then masked in
		// place by w28, before being replaced by a value from w168.
		this.state.w170 = this.state.w84 & this.state.w28;
		this.state.w170 = this.state.w0 ^ this.state.w170;
		this.state.w170 = this.state.w123 & ~this.state.w170;
		this.state.w111 = this.state.w28 | this.state.w111;
		this.state.w1 = this.state.w28 & ~this.state.w1;
		this.state.w1 = this.state.w140 ^ this.state.w1;
		this.state.w84 = this.state.w84 & this.state.w28;
		this.state.w84 = this.state.w23 ^ this.state.w84;
		this.state.w170 = this.state.w84 ^ this.state.w170;
		this.state.w84 = this.state.w168 & ~this.state.w28;
		this.state.w84 = this.state.w168 ^ this.state.w84;
		this.state.w84 = this.state.w123 & ~this.state.w84;
		this.state.w84 = this.state.w1 ^ this.state.w84;
		this.state.w156 = this.state.w28 & ~this.state.w156;
		this.state.w156 = this.state.w150 ^ this.state.w156;
		// w0 is rebuilt again: here it holds w135|w38 from the w38 split, is masked by w28, XOR-ed
		// with w129, gated by w123 and XOR-ed with w111.
		this.state.w0 = this.state.w28 & ~this.state.w0;
		this.state.w0 = this.state.w129 ^ this.state.w0;
		this.state.w0 = this.state.w123 & ~this.state.w0;
		this.state.w0 = this.state.w111 ^ this.state.w0;
		this.state.w168 = this.state.w28 & ~this.state.w168;
		this.state.w168 = this.state.w105 ^ this.state.w168;
		this.state.w168 = this.state.w123 & ~this.state.w168;
		this.state.w168 = this.state.w172 ^ this.state.w168;
		this.state.w173 = this.state.w173 ^ this.state.w28;
		this.state.w172 = this.state.w28 & ~this.state.w162;
		this.state.w172 = this.state.w105 ^ this.state.w172;
		this.state.w172 &= this.state.w123;
		this.state.w172 = this.state.w173 ^ this.state.w172;
		this.state.w162 = this.state.w28 | this.state.w162;
		this.state.w162 = this.state.w150 ^ this.state.w162;
		this.state.w162 = this.state.w123 & ~this.state.w162;
		this.state.w150 = this.state.w38 | this.state.w28;
		this.state.w14 = this.state.w14 & this.state.w28;
		this.state.w14 = this.state.w21 ^ this.state.w14;
		this.state.w14 = this.state.w123 & ~this.state.w14;
		this.state.w14 = this.state.w156 ^ this.state.w14;
		this.state.w156 = this.state.w28 & ~this.state.w38;
		this.state.w175 = this.state.w175 & this.state.w28;
		this.state.w175 = this.state.w38 ^ this.state.w175;
		this.state.w162 = this.state.w175 ^ this.state.w162;
		this.state.w175 = this.state.w28 & ~this.state.w38;
		// w177 and w160 are taken under w83 from their entry values and combined with w178, w179,
		// w161 and w169; the result is XOR-ed with w142 into w169.
		this.state.w177 = this.state.w83 & this.state.w177;
		this.state.w177 = this.state.w178 ^ this.state.w177;
		this.state.w169 = this.state.w177 ^ this.state.w169;
		this.state.w169 &= ~this.state.w78;
		this.state.w160 = this.state.w83 & ~this.state.w160;
		this.state.w160 = this.state.w179 ^ this.state.w160;
		this.state.w161 = this.state.w160 ^ this.state.w161;
		this.state.w169 = this.state.w161 ^ this.state.w169;
		this.state.w169 = this.state.w169 ^ this.state.w142;
		// w143 is reassigned from its entry value masked by w142; until now it served unchanged as
		// a mask in the w142 block. The chain then folds through w139, w138 and w13 into w180.
		this.state.w143 = this.state.w142 & ~this.state.w143;
		this.state.w143 = this.state.w141 ^ this.state.w143;
		this.state.w139 = this.state.w143 ^ this.state.w139;
		this.state.w138 = this.state.w139 ^ this.state.w138;
		this.state.w13 = this.state.w138 ^ this.state.w13;
		this.state.w180 = this.state.w13 ^ this.state.w180;
		// w180 is split against w121 and w79, with w6 gating results and w41 masking them: for
		// w180=1100, w121=1010 and w79=0110 the first steps give w13=0010, w138=0010, w139=1000
		// and, before w6 is OR-ed in, w141=0010.
		this.state.w13 = this.state.w121 & ~this.state.w180;
		this.state.w138 = this.state.w79 & this.state.w13;
		this.state.w139 = this.state.w180 & this.state.w121;
		this.state.w141 = this.state.w79 & this.state.w139;
		this.state.w141 = this.state.w13 ^ this.state.w141;
		this.state.w141 = this.state.w6 | this.state.w141;
		this.state.w13 = this.state.w121 | this.state.w180;
		this.state.w13 = this.state.w79 & ~this.state.w13;
		this.state.w13 &= this.state.w6;
		this.state.w13 = this.state.w99 ^ this.state.w13;
		this.state.w99 = this.state.w180 & ~this.state.w121;
		this.state.w142 = this.state.w79 & this.state.w99;
		this.state.w142 = this.state.w99 ^ this.state.w142;
		this.state.w142 &= this.state.w6;
		this.state.w138 = this.state.w99 ^ this.state.w138;
		this.state.w161 = this.state.w6 | this.state.w138;
		this.state.w138 &= this.state.w6;
		this.state.w99 = this.state.w121 | this.state.w99;
		this.state.w160 = this.state.w79 & this.state.w99;
		this.state.w160 = this.state.w139 ^ this.state.w160;
		this.state.w138 = this.state.w160 ^ this.state.w138;
		this.state.w99 = this.state.w99 ^ this.state.w79;
		this.state.w99 &= this.state.w6;
		this.state.w99 = this.state.w74 ^ this.state.w99;
		this.state.w99 = this.state.w41 & ~this.state.w99;
		this.state.w74 = this.state.w180 & ~this.state.w6;
		this.state.w74 = this.state.w119 ^ this.state.w74;
		this.state.w74 = this.state.w41 & ~this.state.w74;
		this.state.w74 = this.state.w138 ^ this.state.w74;
		// AND with ~w112 clears the bits where w112 is 1; in the branches leading to w181 and w53,
		// OR with w112 sets those bits instead.
		this.state.w74 &= ~this.state.w112;
		this.state.w138 = this.state.w180 ^ this.state.w121;
		this.state.w58 = this.state.w138 ^ this.state.w58;
		this.state.w58 &= this.state.w41;
		this.state.w58 = this.state.w13 ^ this.state.w58;
		this.state.w13 = this.state.w79 & ~this.state.w138;
		this.state.w13 = this.state.w121 ^ this.state.w13;
		this.state.w119 = this.state.w6 | this.state.w13;
		this.state.w13 = this.state.w6 | this.state.w13;
		this.state.w160 = this.state.w79 & ~this.state.w138;
		this.state.w160 = this.state.w180 ^ this.state.w160;
		this.state.w13 = this.state.w160 ^ this.state.w13;
		this.state.w13 = this.state.w41 & ~this.state.w13;
		this.state.w13 = this.state.w161 ^ this.state.w13;
		this.state.w13 &= ~this.state.w112;
		this.state.w161 = this.state.w79 & ~this.state.w138;
		this.state.w161 = this.state.w6 | this.state.w161;
		this.state.w139 = this.state.w79 & ~this.state.w180;
		this.state.w139 = this.state.w138 ^ this.state.w139;
		this.state.w139 = this.state.w139 ^ this.state.w6;
		this.state.w61 = this.state.w180 ^ this.state.w61;
		this.state.w141 = this.state.w61 ^ this.state.w141;
		this.state.w82 = this.state.w141 ^ this.state.w82;
		this.state.w13 = this.state.w82 ^ this.state.w13;
		// w103 is folded here, after every earlier read of it under the w86 selector; w94, still
		// holding w137 ^ (w166&w26), is then cleared wherever the new w103 is 1.
		this.state.w103 = this.state.w13 ^ this.state.w103;
		this.state.w94 = this.state.w94 & ~this.state.w103;
		this.state.w13 = this.state.w41 & this.state.w61;
		this.state.w13 = this.state.w139 ^ this.state.w13;
		this.state.w74 = this.state.w13 ^ this.state.w74;
		// w32 is folded here; its earlier reads as a mask for w29 and w36 saw the entry value. The
		// next steps split (w32, w28) under w38: with w32=1100, w28=1010 and w38=0110, w74=0110,
		// w13=1000, w139=0100 and w111=0010.
		this.state.w32 = this.state.w74 ^ this.state.w32;
		this.state.w74 = this.state.w32 ^ this.state.w28;
		this.state.w13 = this.state.w38 | this.state.w32;
		this.state.w13 = this.state.w74 ^ this.state.w13;
		this.state.w139 = this.state.w32 & ~this.state.w28;
		this.state.w82 = this.state.w139 & ~this.state.w38;
		this.state.w141 = this.state.w139 & ~this.state.w38;
		this.state.w179 = this.state.w28 | this.state.w139;
		this.state.w177 = this.state.w179 & ~this.state.w38;
		this.state.w178 = this.state.w179 & ~this.state.w38;
		this.state.w178 = this.state.w28 ^ this.state.w178;
		// w175 still holds w28 & ~w38 from the w28 block, and w139 is w32 & ~w28; one needs w28=1
		// and the other w28=0, so they never share a bit and the XOR acts as an OR.
		this.state.w175 = this.state.w139 ^ this.state.w175;
		this.state.w21 = this.state.w139 & ~this.state.w38;
		this.state.w21 = this.state.w28 ^ this.state.w21;
		this.state.w173 = this.state.w32 | this.state.w28;
		this.state.w150 = this.state.w173 ^ this.state.w150;
		this.state.w173 = this.state.w32 & ~this.state.w38;
		this.state.w111 = this.state.w28 & ~this.state.w32;
		this.state.w141 = this.state.w111 ^ this.state.w141;
		this.state.w129 = this.state.w28 & ~this.state.w111;
		this.state.w177 = this.state.w129 ^ this.state.w177;
		this.state.w1 = this.state.w38 | this.state.w129;
		this.state.w1 = this.state.w111 ^ this.state.w1;
		this.state.w23 = this.state.w111 & ~this.state.w38;
		this.state.w23 = this.state.w179 ^ this.state.w23;
		this.state.w179 = this.state.w111 ^ this.state.w38;
		this.state.w140 = this.state.w32 & ~this.state.w38;
		this.state.w140 = this.state.w32 ^ this.state.w140;
		this.state.w176 = this.state.w32 & this.state.w28;
		this.state.w176 &= ~this.state.w38;
		this.state.w176 = this.state.w129 ^ this.state.w176;
		this.state.w119 = this.state.w61 ^ this.state.w119;
		this.state.w119 &= this.state.w41;
		this.state.w161 = this.state.w61 ^ this.state.w161;
		this.state.w119 = this.state.w161 ^ this.state.w119;
		this.state.w119 = this.state.w119 | this.state.w112;
		this.state.w119 = this.state.w58 ^ this.state.w119;
		this.state.w181 = this.state.w119 ^ this.state.w181;
		this.state.w119 = this.state.w79 & this.state.w180;
		this.state.w119 = this.state.w138 ^ this.state.w119;
		this.state.w138 = this.state.w6 & this.state.w119;
		this.state.w138 = this.state.w61 ^ this.state.w138;
		this.state.w99 = this.state.w138 ^ this.state.w99;
		this.state.w119 = this.state.w6 & ~this.state.w119;
		this.state.w119 = this.state.w160 ^ this.state.w119;
		this.state.w119 = this.state.w41 & this.state.w119;
		this.state.w119 = this.state.w142 ^ this.state.w119;
		this.state.w119 = this.state.w112 | this.state.w119;
		this.state.w119 = this.state.w99 ^ this.state.w119;
		// w53 is written here for the first time; every earlier mask by w53 used its entry value.
		// The closing steps split (w53, w136) and the (w136, w56) words under the second w48 and
		// fold the results into w163.
		this.state.w53 = this.state.w119 ^ this.state.w53;
		// w119 = w136 ^ (w53 & w136), per bit w136 & ~w53, and is then masked as w48 & ~w119: with
		// w136=1100, w53=1010 and w48=1110, w119 becomes 0100 and then 1010.
		this.state.w119 = this.state.w53 & this.state.w136;
		this.state.w119 = this.state.w136 ^ this.state.w119;
		this.state.w119 = this.state.w48 & ~this.state.w119;
		this.state.w99 = this.state.w53 & this.state.w17;
		this.state.w99 = this.state.w136 ^ this.state.w99;
		this.state.w142 = this.state.w48 & ~this.state.w99;
		this.state.w99 = this.state.w48 & ~this.state.w99;
		this.state.w160 = this.state.w136 ^ this.state.w53;
		this.state.w160 = this.state.w48 & ~this.state.w160;
		this.state.w138 = this.state.w53 & this.state.w114;
		this.state.w138 = this.state.w114 ^ this.state.w138;
		this.state.w61 = this.state.w48 & ~this.state.w53;
		this.state.w58 = this.state.w53 & this.state.w136;
		this.state.w58 = this.state.w25 ^ this.state.w58;
		this.state.w58 = this.state.w48 & ~this.state.w58;
		this.state.w161 = this.state.w53 & ~this.state.w17;
		this.state.w161 = this.state.w18 ^ this.state.w161;
		this.state.w61 = this.state.w161 ^ this.state.w61;
		this.state.w119 = this.state.w161 ^ this.state.w119;
		// AND with ~w59 clears the bits where the updated w59 is 1; w119, w160 and w174 are masked
		// this way, while w102 takes w59 | x and so is set there instead.
		this.state.w119 = this.state.w119 & ~this.state.w59;
		this.state.w161 = this.state.w53 & ~this.state.w136;
		this.state.w161 = this.state.w18 ^ this.state.w161;
		this.state.w161 = this.state.w48 & this.state.w161;
		this.state.w129 = this.state.w53 & this.state.w18;
		this.state.w129 = this.state.w18 ^ this.state.w129;
		this.state.w174 = this.state.w53 & ~this.state.w18;
		this.state.w174 = this.state.w56 ^ this.state.w174;
		this.state.w160 = this.state.w174 ^ this.state.w160;
		this.state.w160 &= ~this.state.w59;
		// w102 still holds w136|w56 from the w56 split; after this step and the AND with ~w48, it
		// keeps w53 only at bits where that pair and w48 are all 0.
		this.state.w102 = this.state.w53 & ~this.state.w102;
		this.state.w102 &= ~this.state.w48;
		this.state.w102 = this.state.w59 | this.state.w102;
		this.state.w102 = this.state.w61 ^ this.state.w102;
		this.state.w61 = this.state.w53 & this.state.w56;
		this.state.w61 = this.state.w25 ^ this.state.w61;
		this.state.w61 = this.state.w48 & ~this.state.w61;
		this.state.w174 = this.state.w53 & this.state.w136;
		this.state.w174 = this.state.w48 & ~this.state.w174;
		this.state.w174 = this.state.w138 ^ this.state.w174;
		this.state.w174 &= ~this.state.w59;
		// w157 still holds w48 & ~w17 from the step right after w48's second fold; XOR with w136 ^
		// (w53 & ~w18) and then with w163 gives w163 its value at the end of this call.
		this.state.w171 = this.state.w53 & ~this.state.w18;
		this.state.w171 = this.state.w136 ^ this.state.w171;
		this.state.w157 = this.state.w171 ^ this.state.w157;
		this.state.w163 = this.state.w157 ^ this.state.w163;
	}

}
