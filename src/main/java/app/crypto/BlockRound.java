/*
 * Runs one round of a block transform as a fixed Boolean circuit over the integral register fields
 * of a CipherState, which is shared and changed in place. The constructor stores the reference.
 * Each transform call reads those registers, reuses many of them as scratch values, and folds
 * results back in with XOR, so the registers a call leaves behind are what the next call starts
 * from. Only XOR, AND, OR and AND-NOT are used, with no shifts, arithmetic or branches. Each bit
 * position is therefore computed on its own by the same logic, and the sequence of operations
 * never depends on the data. Because scratch registers are overwritten and reread, the order of
 * the steps is part of the logic.
 */
package app.crypto;

/**
 * A round is a rather long mesh of XORs, AND, OR. The simplest way
 * to describe it is by transcoding into Java code. Accordingly, here
 * is obscure Java code... Note that this class is internal to the
 * implementation, and not part of the API.
 */

final class BlockRound implements BlockTransform2 {

    /**
     * Register file that the round both reads and overwrites. Only the reference is stored, so any
     * other holder of the same CipherState sees every change a transform call makes.
     */
    private final CipherState state;

    /**
     * Binds the round to one register set, and every later transform call works on that same
     * object. Two BlockRound instances built on one CipherState would therefore interleave their
     * updates on the same fields.
     */
    BlockRound(CipherState cipherState) {
        this.state = cipherState;
    }

    @Override
    public final void transform(byte[] block, byte[] expandedKey) {
        // The three-way XOR reg2 ^ reg1 ^ reg3 is built in reg1 and used only once, folded into
        // reg4. reg1 is overwritten again before any other read, so its entry value reaches the
        // rest of the round only through reg4.
        state.reg1 = state.reg2 ^ state.reg1; //0
        state.reg1 = state.reg1 ^ state.reg3; //1
        state.reg4 = state.reg1 ^ state.reg4; //2
        // reg5 becomes reg6 ^ (reg3 & reg5) using reg6's entry value, so these two steps must stay
        // ahead of the next one, which replaces reg6 with reg7 ^ reg8. Example: reg3 = 1100, reg5
        // = 1010 and reg6 = 0001 give an AND of 1000 and a result of 1001.
        state.reg5 = state.reg3 & state.reg5; //3
        state.reg5 = state.reg6 ^ state.reg5; //4
        state.reg6 = state.reg7 ^ state.reg8; //5
        // reg1 now holds reg7 ^ reg8 ^ reg9 and is not written again until the reg50 split. It is
        // read when the reg23 chain and the reg48 branch finish.
        state.reg1 = state.reg6 ^ state.reg9; //6
        // OR followed by XOR with reg6 leaves reg9 & ~reg6. With reg9 = 1100 and reg6 = 1010 the
        // OR is 1110, and XOR with 1010 gives 0100, which equals 1100 & 0101. That result goes
        // into reg10. reg9 | reg6 is rebuilt in the step after, because reg2 no longer holds it.
        state.reg2 = state.reg9 | state.reg6; //7
        state.reg2 = state.reg6 ^ state.reg2; //8
        state.reg10 = state.reg2 ^ state.reg10; //9
        state.reg2 = state.reg9 | state.reg6; //10
        // The OR is masked by the complement of reg11 and XORed with reg12, then accumulated into
        // reg13. reg13 keeps this value untouched until the reg47 chain reads it.
        state.reg2 = state.reg2 & (~state.reg11); //11
        state.reg2 = state.reg12 ^ state.reg2; //12
        state.reg13 = state.reg2 ^ state.reg13; //13
        // reg2 starts a new chain: reg8 ^ (reg7 & ~reg9), ORed with reg11, XORed with reg14's
        // entry value, ORed with reg15 and XORed with the reg10 updated above. reg14 must be read
        // here before it is reassigned further down. The finished reg2 waits unchanged until it
        // joins the reg6 path just before reg31 is updated.
        state.reg2 = state.reg7 & (~state.reg9); //14
        state.reg2 = state.reg8 ^ state.reg2; //15
        state.reg2 = state.reg11 | state.reg2; //16
        state.reg2 = state.reg14 ^ state.reg2; //17
        state.reg2 = state.reg15 | state.reg2; //18
        state.reg2 = state.reg10 ^ state.reg2; //19
        // reg10's previous value has already been consumed, so it is free for (reg7 ^ reg16) &
        // reg3 ^ reg17. The complement of that, masked by reg11, is XORed with the new reg5 and
        // accumulated into reg19.
        state.reg10 = state.reg7 ^ state.reg16; //20
        state.reg10 = state.reg10 & state.reg3; //21
        state.reg10 = state.reg17 ^ state.reg10; //22
        state.reg10 = state.reg11 & (~state.reg10); //23
        state.reg10 = state.reg5 ^ state.reg10; //24
        state.reg19 = state.reg10 ^ state.reg19; //25
        // reg19's fresh value is folded into reg20, and reg19 is immediately reused as reg20 &
        // ~reg21, so the chain above reaches the round mainly through reg20. reg10 is reused as
        // reg20 | reg21, and reg20 serves as a mask in many later blocks.
        state.reg20 = state.reg19 ^ state.reg20; //26
        state.reg19 = state.reg20 & (~state.reg21); //27
        state.reg10 = state.reg21 | state.reg20; //28
        // reg17 is overwritten with reg7 & reg8 only after its entry value was used in the reg10
        // chain. The same applies to reg14 in the next step. This product is the base of several
        // terms below.
        state.reg17 = state.reg8 & state.reg7;  //29
        state.reg14 = state.reg17 & state.reg11;  //30
        state.reg14 = state.reg22 ^ state.reg14;  //31
        state.reg14 = state.reg14 & (~state.reg15);  //32
        // reg23 and then reg24 accumulate reg17 by XOR, and reg24 is ORed with reg15. That reg24
        // waits untouched until it is XORed with the finished reg17 branch further down.
        state.reg23 = state.reg17 ^ state.reg23;  //33
        state.reg24 = state.reg23 ^ state.reg24; //34
        state.reg24 = state.reg15 | state.reg24; //35
        // With reg17 = reg7 & reg8, reg17 & ~reg9 is reg7 & reg8 & ~reg9. The chain then XORs reg6
        // (reg7 ^ reg8), ORs reg11 and XORs reg1 (reg7 ^ reg8 ^ reg9) before feeding reg25.
        state.reg23 = state.reg17 & (~state.reg9); //36
        state.reg23 = state.reg6 ^ state.reg23; //37
        state.reg23 = state.reg11 | state.reg23; //38
        state.reg23 = state.reg1 ^ state.reg23; //39
        // reg25 absorbs that term, is ORed with reg26, XORed with reg27 and accumulated into
        // reg28. reg25 and reg27 are then reused as reg21 & ~reg28 and reg20 & ~reg28, both read
        // from the new reg28.
        state.reg25 = state.reg23 ^ state.reg25; //40
        state.reg25 = state.reg25 | state.reg26; //41
        state.reg25 = state.reg27 ^ state.reg25; //42
        state.reg28 = state.reg25 ^ state.reg28; //43
        state.reg25 = state.reg21 & (~state.reg28); //44
        state.reg27 = state.reg20 & (~state.reg28); //45
        state.reg23 = state.reg9 | state.reg17; //46
        state.reg23 = state.reg29 ^ state.reg23; //47
        // XORing reg17 with reg17 & ~reg9 cancels the bits where reg9 is clear and leaves reg17 &
        // reg9, so reg29 becomes reg7 & reg8 & reg9. Example: reg17 = 1010 and reg9 = 0110 give
        // reg17 & ~reg9 = 1000, and XOR with 1010 gives 0010. reg29's entry value must be read by
        // the previous step before this overwrite.
        state.reg29 = state.reg17 & (~state.reg9); //48
        state.reg29 = state.reg17 ^ state.reg29; //49
        // reg6 is reused as reg30 ^ (reg29 & ~reg11) and XORed into reg14. The result is ORed with
        // reg26, XORed with the waiting reg2 chain, and the total is accumulated into reg31.
        state.reg6 = state.reg29 & (~state.reg11); //50
        state.reg6 = state.reg30 ^ state.reg6; //51
        state.reg14 = state.reg6 ^ state.reg14; //52
        state.reg14 = state.reg14 | state.reg26; //53
        state.reg14 = state.reg2 ^ state.reg14; //54
        state.reg31 = state.reg14 ^ state.reg31; //55
        // reg31, reg32, reg33 and reg35 now drive a dense block of masked combinations. reg2
        // becomes reg31 ^ (reg32 & ~reg31 & reg33), and reg34 gets reg31 folded in by XOR before
        // being reused.
        state.reg14 = state.reg32 & state.reg31; //56
        state.reg2 = state.reg32 & (~state.reg31); //57
        state.reg2 = state.reg2 & state.reg33; //58
        state.reg2 = state.reg31 ^ state.reg2; //59
        state.reg34 = state.reg31 ^ state.reg34; //60
        state.reg6 = state.reg31 & (~state.reg35); //61
        // reg30 and the reused reg6 both receive reg32 & reg31 & ~reg35. reg6 then gets reg31
        // XORed in, is folded into reg45, and is rebuilt as reg31 ^ (reg6 & ~reg33). reg30 keeps
        // the plain product until reg56 is ORed into it.
        state.reg30 = state.reg32 & state.reg6; //62
        state.reg6 = state.reg32 & state.reg6; //63
        state.reg6 = state.reg31 ^ state.reg6; //64
        state.reg45 = state.reg6 ^ state.reg45; //65
        state.reg6 = state.reg6 & (~state.reg33); //66
        state.reg6 = state.reg31 ^ state.reg6; //67
        state.reg22 = state.reg35 & (~state.reg31); //68
        state.reg12 = state.reg32 & state.reg22; //69
        state.reg12 = state.reg22 ^ state.reg12; //70
        state.reg12 = state.reg12 & (~state.reg33); //71
        state.reg22 = state.reg32 & state.reg22; //72
        state.reg22 = state.reg33 & (~state.reg22); //73
        state.reg22 = state.reg34 ^ state.reg22; //74
        // reg34 is reused twice in this block, first as reg35 | reg31 and later as reg35 & reg31.
        // Taking reg31 out of the OR leaves reg35 & ~reg31 in reg37: reg35 = 1100 and reg31 = 1010
        // give 1110 & 0101 = 0100. That read must come before reg34 is reassigned.
        state.reg34 = state.reg35 | state.reg31; //75
        state.reg36 = state.reg32 & (~state.reg34); //76
        state.reg14 = state.reg34 ^ state.reg14; //77
        state.reg14 = state.reg33 & (~state.reg14); //78
        state.reg37 = state.reg34 & (~state.reg31); //79
        state.reg37 = state.reg32 & (~state.reg37); //80
        state.reg37 = state.reg34 ^ state.reg37; //81
        // reg34 now becomes reg35 & reg31. reg40 = reg31 & ~reg34 therefore equals reg31 & ~reg35,
        // because clearing the shared bits from reg31 removes exactly the bits that reg35 also
        // has.
        state.reg34 = state.reg35 & state.reg31; //82
        state.reg38 = state.reg34 ^ state.reg32; //83
        state.reg38 = state.reg33 | state.reg38; //84
        state.reg40 = state.reg31 & (~state.reg34); //85
        state.reg39 = state.reg32 & (~state.reg40); //86
        state.reg41 = state.reg39 & state.reg33; //87
        state.reg39 = state.reg33 | state.reg39; //88
        state.reg39 = state.reg42 ^ state.reg39; //89
        state.reg40 = state.reg32 & (~state.reg40); //90
        state.reg40 = state.reg34 ^ state.reg40; //91
        state.reg38 = state.reg40 ^ state.reg38; //92
        // reg18 folds in reg34 (reg35 & reg31), is masked by reg33 and is XORed with reg42's entry
        // value. reg42 is reassigned only after this read, first to reg35 ^ reg31 and then with
        // reg32 XORed in.
        state.reg18 = state.reg34 ^ state.reg18; //93
        state.reg18 = state.reg33 & state.reg18; //94
        state.reg18 = state.reg42 ^ state.reg18; //95
        state.reg42 = state.reg35 ^ state.reg31; //96
        state.reg44 = state.reg32 & (~state.reg42); //97
        state.reg44 = state.reg34 ^ state.reg44; //98
        state.reg14 = state.reg44 ^ state.reg14; //99
        state.reg42 = state.reg42 ^ state.reg32; //100
        state.reg41 = state.reg42 ^ state.reg41; //101
        // reg47 accumulates reg29 (reg7 & reg8 & reg9), is ORed with reg15, XORed with reg43's
        // entry value, masked by ~reg26 and XORed with reg13 from the early chain, and the result
        // is folded into reg46.
        state.reg47 = state.reg29 ^ state.reg47; //102
        state.reg47 = state.reg15 | state.reg47; //103
        state.reg47 = state.reg43 ^ state.reg47; //104
        state.reg47 = state.reg47 & (~state.reg26); //105
        state.reg47 = state.reg13 ^ state.reg47; //106
        state.reg46 = state.reg47 ^ state.reg46; //107
        // reg17 is still reg7 & reg8 here, so reg8 & ~reg17 is reg8 & ~reg7. That is ORed with
        // reg9 and XORed with reg48's entry value. The next two branches then split the result by
        // reg11, one taking reg11 & ~reg17 and the other reg17 & ~reg11.
        state.reg17 = state.reg8 & (~state.reg17); //108
        state.reg17 = state.reg9 | state.reg17; //109
        state.reg17 = state.reg48 ^ state.reg17; //110
        state.reg48 = state.reg11 & (~state.reg17); //111
        state.reg48 = state.reg1 ^ state.reg48; //112
        // reg49 receives reg1 ^ (reg11 & ~reg17). The complementary branch, XORed with reg23, ends
        // in reg24, which is masked by ~reg26, XORed with reg49 and folded into reg50.
        state.reg49 = state.reg48 ^ state.reg49; //113
        state.reg17 = state.reg17 & (~state.reg11); //114
        state.reg17 = state.reg23 ^ state.reg17; //115
        state.reg24 = state.reg17 ^ state.reg24; //116
        state.reg24 = state.reg24 & (~state.reg26); //117
        state.reg24 = state.reg49 ^ state.reg24; //118
        state.reg50 = state.reg24 ^ state.reg50; //119
        // reg50 and reg51 are split into their combinations. reg24 and reg13 get reg50 & ~reg51,
        // and reg49, reg48 and reg47 get reg50 & reg51. reg1 gets reg51 ^ (reg50 & ~reg51), which
        // is reg50 | reg51 because the two sides never share a bit. With reg50 = 1100 and reg51 =
        // 1010 these are 0100, 1000 and 1110.
        state.reg24 = state.reg50 & (~state.reg51); //120
        state.reg49 = state.reg50 & state.reg51; //121
        state.reg17 = state.reg49 & (~state.reg52); //122
        state.reg23 = state.reg49 & (~state.reg52); //123
        state.reg48 = state.reg50 & state.reg51; //124
        state.reg1 = state.reg50 & (~state.reg51); //125
        state.reg1 = state.reg51 ^ state.reg1; //126
        state.reg47 = state.reg50 & state.reg51; //127
        state.reg13 = state.reg50 & (~state.reg51); //128
        // reg43 becomes reg53 & ~reg7 and keeps that value for two uses: the reg54 and reg55 chain
        // that ends in reg56 here, and the reg68 chain further down.
        state.reg43 = state.reg53 & (~state.reg7); //129
        state.reg54 = state.reg43 ^ state.reg54; //130
        state.reg54 = state.reg54 & (~state.reg11); //131
        state.reg54 = state.reg5 ^ state.reg54; //132
        state.reg55 = state.reg54 ^ state.reg55; //133
        state.reg56 = state.reg55 ^ state.reg56; //134
        // Once reg56 is updated, reg30, reg37 and reg12 each get reg56 ORed in and are XORed with
        // a partner from the reg31 block. reg56, reg58 and reg59 then act as the three inputs of
        // the next selection block.
        state.reg30 = state.reg56 | state.reg30; //135
        state.reg30 = state.reg2 ^ state.reg30; //136
        state.reg37 = state.reg56 | state.reg37; //137
        state.reg37 = state.reg40 ^ state.reg37; //138
        state.reg12 = state.reg56 | state.reg12; //139
        state.reg12 = state.reg38 ^ state.reg12; //140
        state.reg57 = state.reg56 ^ state.reg57; //141
        // reg38 = reg58 | reg56, and removing reg56 from it leaves reg58 & ~reg56 in reg40. The
        // same value is rebuilt directly into reg60 a few steps later. reg55 and reg54 both start
        // as reg59 & ~reg38, but reg55 is then XORed with reg38 while reg54 is later XORed with
        // reg60.
        state.reg38 = state.reg58 | state.reg56; //142
        state.reg40 = state.reg38 & (~state.reg56); //143
        state.reg2 = state.reg59 & (~state.reg40); //144
        state.reg2 = state.reg58 ^ state.reg2; //145
        state.reg55 = state.reg59 & (~state.reg38); //146
        state.reg55 = state.reg38 ^ state.reg55; //147
        state.reg54 = state.reg59 & (~state.reg38); //148
        // reg5 = reg58 & reg56. reg29, reg42 and reg44 all start from reg59 & reg5, but they are
        // separate fields, so later steps change each one without affecting the others.
        state.reg5 = state.reg58 & state.reg56; //149
        state.reg29 = state.reg59 & state.reg5; //150
        state.reg29 = state.reg58 ^ state.reg29; //151
        state.reg42 = state.reg59 & state.reg5; //152
        state.reg44 = state.reg59 & state.reg5; //153
        state.reg44 = state.reg56 ^ state.reg44; //154
        state.reg60 = state.reg58 & (~state.reg56); //155
        state.reg54 = state.reg60 ^ state.reg54; //156
        // reg61, reg63, reg64, reg65 and finally reg60 itself receive reg59 & reg60. reg62 = reg60
        // ^ reg59 reads the unmasked reg58 & ~reg56, so the in-place mask of reg60 has to come
        // after it.
        state.reg61 = state.reg59 & state.reg60; //157
        state.reg62 = state.reg60 ^ state.reg59; //158
        state.reg63 = state.reg59 & state.reg60; //159
        state.reg63 = state.reg56 ^ state.reg63; //160
        state.reg64 = state.reg59 & state.reg60; //161
        state.reg65 = state.reg59 & state.reg60; //162
        state.reg65 = state.reg5 ^ state.reg65; //163
        state.reg60 = state.reg59 & state.reg60; //164
        // reg34 (reg35 & reg31) is masked by ~reg56 and XORed with reg36, which still holds reg32
        // & ~(reg35 | reg31). reg36 is reassigned only after this read.
        state.reg34 = state.reg34 & (~state.reg56); //165
        state.reg34 = state.reg36 ^ state.reg34; //166
        state.reg36 = state.reg59 & state.reg56; //167
        state.reg36 = state.reg5 ^ state.reg36; //168
        // reg66 = reg56 & ~reg58, the mirror image of reg60's first value. It is XORed into reg61
        // first and only then masked by reg59 in place.
        state.reg66 = state.reg56 & (~state.reg58); //169
        state.reg61 = state.reg66 ^ state.reg61; //170
        state.reg66 = state.reg59 & state.reg66; //171
        state.reg14 = state.reg56 | state.reg14; //172
        state.reg14 = state.reg22 ^ state.reg14; //173
        state.reg22 = state.reg59 & state.reg56; //174
        state.reg22 = state.reg58 ^ state.reg22; //175
        // reg45, reg39 and reg6 from the reg31 block are each masked by ~reg56 and XORed with a
        // partner: reg18, the previous reg41 and reg67. reg41 is reassigned only after reg39 has
        // read it.
        state.reg45 = state.reg45 & (~state.reg56); //176
        state.reg45 = state.reg18 ^ state.reg45; //177
        state.reg39 = state.reg39 & (~state.reg56); //178
        state.reg39 = state.reg41 ^ state.reg39; //179
        // reg41 = reg58 ^ reg56 is read by the reg18, reg66 and reg64 steps. reg41 is then rebuilt
        // in place as reg58 ^ (reg59 & ~(reg58 ^ reg56)), so those three steps must come first.
        state.reg41 = state.reg58 ^ state.reg56; //180
        state.reg18 = state.reg59 & (~state.reg41); //181
        state.reg66 = state.reg41 ^ state.reg66; //182
        state.reg64 = state.reg41 ^ state.reg64; //183
        state.reg41 = state.reg59 & (~state.reg41); //184
        state.reg41 = state.reg58 ^ state.reg41; //185
        state.reg6 = state.reg6 & (~state.reg56); //186
        state.reg6 = state.reg67 ^ state.reg6; //187
        // reg68, reg69 and reg70 accumulate in a chain. The complement of the result, masked by
        // reg71, is XORed with reg72 and folded into reg73.
        state.reg68 = state.reg43 ^ state.reg68; //188
        state.reg69 = state.reg68 ^ state.reg69; //189
        state.reg70 = state.reg69 ^ state.reg70; //190
        state.reg70 = state.reg71 & (~state.reg70); //191
        state.reg70 = state.reg72 ^ state.reg70; //192
        state.reg73 = state.reg70 ^ state.reg73; //193
        // With the new reg73, reg70 and reg72 both get reg52 & ~reg73, and reg69 and reg68 both
        // get reg73 | reg52. Each pair later diverges when different terms are XORed in.
        state.reg70 = state.reg52 & (~state.reg73); //194
        state.reg72 = state.reg52 & (~state.reg73); //195
        state.reg69 = state.reg73 | state.reg52; //196
        state.reg68 = state.reg73 | state.reg52; //197
        // (reg16 | reg7) ^ reg7 leaves reg16 & ~reg7. This is masked by reg3, XORed with reg74 and
        // accumulated into reg75. The complement of reg75, masked by reg71, is XORed with reg4
        // from the start of the round and folded into reg76.
        state.reg43 = state.reg16 | state.reg7; //198
        state.reg43 = state.reg7 ^ state.reg43; //199
        state.reg43 = state.reg43 & state.reg3; //200
        state.reg43 = state.reg74 ^ state.reg43; //201
        state.reg75 = state.reg43 ^ state.reg75; //202
        state.reg75 = state.reg71 & (~state.reg75); //203
        state.reg75 = state.reg4 ^ state.reg75; //204
        state.reg76 = state.reg75 ^ state.reg76; //205
        // reg77 and reg80 form a short chain that ends in reg83. reg83 then masks many of the
        // following steps, each of which takes reg83 & x or reg83 & ~x and XORs in a partner
        // field.
        state.reg77 = state.reg77 & (~state.reg78); //206
        state.reg77 = state.reg79 ^ state.reg77; //207
        state.reg80 = state.reg77 ^ state.reg80; //208
        state.reg80 = state.reg81 | state.reg80; //209
        state.reg80 = state.reg82 ^ state.reg80; //210
        state.reg83 = state.reg80 ^ state.reg83; //211
        state.reg84 = state.reg83 & state.reg84; //212
        state.reg84 = state.reg85 ^ state.reg84; //213
        state.reg84 = state.reg84 | state.reg86; //214
        // reg85 and reg87 both start from reg83 & reg87's entry value, which stays unchanged until
        // the second read, and differ only in the partner XORed in (reg88 versus reg98). reg85's
        // own entry value was already read by the reg84 step above.
        state.reg85 = state.reg83 & state.reg87; //215
        state.reg85 = state.reg88 ^ state.reg85; //216
        state.reg85 = state.reg89 | state.reg85; //217
        state.reg90 = state.reg83 & state.reg90; //218
        state.reg90 = state.reg91 ^ state.reg90; //219
        state.reg92 = state.reg83 & (~state.reg92); //220
        state.reg92 = state.reg93 ^ state.reg92; //221
        state.reg94 = state.reg83 & state.reg94; //222
        state.reg94 = state.reg95 ^ state.reg94; //223
        state.reg94 = state.reg94 | state.reg86; //224
        // reg95 starts from reg83 & ~reg96 with reg96's entry value. reg96 is not written until it
        // is rebuilt from the same reg83 & ~reg96 further down, so both chains start from the same
        // value.
        state.reg95 = state.reg83 & (~state.reg96); //225
        state.reg95 = state.reg97 ^ state.reg95; //226
        state.reg85 = state.reg95 ^ state.reg85; //227
        state.reg87 = state.reg83 & state.reg87; //228
        state.reg87 = state.reg98 ^ state.reg87; //229
        state.reg87 = state.reg89 | state.reg87; //230
        state.reg99 = state.reg83 & state.reg99; //231
        state.reg99 = state.reg100 ^ state.reg99; //232
        state.reg99 = state.reg99 & (~state.reg86); //233
        state.reg101 = state.reg83 & (~state.reg101); //234
        state.reg101 = state.reg102 ^ state.reg101; //235
        state.reg84 = state.reg101 ^ state.reg84; //236
        // reg103 absorbs the combined reg84 result. reg103, reg50, reg51 and reg52 then drive the
        // selection block that follows, in which reg84 is reused as reg51 & reg103.
        state.reg103 = state.reg84 ^ state.reg103; //237
        state.reg84 = state.reg51 & state.reg103; //238
        state.reg47 = state.reg84 ^ state.reg47; //239
        state.reg47 = state.reg52 | state.reg47; //240
        state.reg101 = state.reg51 & (~state.reg84); //241
        state.reg101 = state.reg50 & (~state.reg101); //242
        state.reg101 = state.reg84 ^ state.reg101; //243
        state.reg102 = state.reg50 & state.reg84; //244
        state.reg100 = state.reg50 & state.reg103; //245
        state.reg98 = state.reg100 & (~state.reg52); //246
        state.reg98 = state.reg1 ^ state.reg98; //247
        state.reg100 = state.reg52 | state.reg100; //248
        state.reg95 = state.reg51 & (~state.reg103); //249
        state.reg95 = state.reg95 ^ state.reg50; //250
        state.reg23 = state.reg95 ^ state.reg23; //251
        state.reg23 = state.reg23 & (~state.reg58); //252
        // reg97 = reg103 & ~reg51. The same value reappears in reg91 after reg84 is reset to
        // reg103 | reg51, since (reg103 | reg51) & ~reg51 is reg103 & ~reg51.
        state.reg97 = state.reg103 & (~state.reg51); //253
        state.reg93 = state.reg50 & state.reg97; //254
        state.reg93 = state.reg84 ^ state.reg93; //255
        state.reg93 = state.reg52 | state.reg93; //256
        state.reg93 = state.reg101 ^ state.reg93; //257
        state.reg48 = state.reg97 ^ state.reg48; //258
        state.reg101 = state.reg48 & (~state.reg52); //259
        state.reg101 = state.reg24 ^ state.reg101; //260
        state.reg101 = state.reg101 & (~state.reg58); //261
        state.reg101 = state.reg98 ^ state.reg101; //262
        state.reg48 = state.reg52 & (~state.reg48); //263
        state.reg48 = state.reg24 ^ state.reg48; //264
        state.reg48 = state.reg58 | state.reg48; //265
        state.reg98 = state.reg97 & (~state.reg58); //266
        state.reg97 = state.reg97 | state.reg52; //267
        state.reg84 = state.reg103 | state.reg51; //268
        state.reg91 = state.reg84 ^ state.reg50; //269
        state.reg47 = state.reg91 ^ state.reg47; //270
        state.reg91 = state.reg84 & (~state.reg51); //271
        state.reg13 = state.reg91 ^ state.reg13; //272
        state.reg88 = state.reg13 | state.reg52; //273
        state.reg88 = state.reg49 ^ state.reg88; //274
        state.reg88 = state.reg88 & (~state.reg58); //275
        state.reg13 = state.reg13 | state.reg52; //276
        state.reg13 = state.reg95 ^ state.reg13; //277
        state.reg48 = state.reg13 ^ state.reg48; //278
        state.reg13 = state.reg50 & (~state.reg84); //279
        state.reg13 = state.reg84 ^ state.reg13; //280
        state.reg13 = state.reg52 & (~state.reg13); //281
        state.reg13 = state.reg1 ^ state.reg13; //282
        state.reg98 = state.reg13 ^ state.reg98; //283
        // reg13 = reg103 ^ reg51 is read by four later chains (reg1, reg100, reg17 and reg102).
        // reg13 is not written again until the reg78 block, so all four see this value.
        state.reg13 = state.reg103 ^ state.reg51; //284
        state.reg1 = state.reg50 & state.reg13; //285
        state.reg1 = state.reg91 ^ state.reg1; //286
        state.reg97 = state.reg1 ^ state.reg97; //287
        state.reg97 = state.reg97 & (~state.reg58); //288
        state.reg97 = state.reg93 ^ state.reg97; //289
        state.reg100 = state.reg13 ^ state.reg100; //290
        state.reg23 = state.reg100 ^ state.reg23; //291
        state.reg17 = state.reg13 ^ state.reg17; //292
        state.reg17 = state.reg58 | state.reg17; //293
        state.reg17 = state.reg47 ^ state.reg17; //294
        state.reg102 = state.reg13 ^ state.reg102; //295
        state.reg102 = state.reg52 & state.reg102; //296
        state.reg102 = state.reg24 ^ state.reg102; //297
        state.reg88 = state.reg102 ^ state.reg88; //298
        // The reg83-masked pattern resumes for reg104, reg96, reg107 and reg112. reg96 starts from
        // reg83 & ~reg96 on its unchanged entry value, matching reg95's start above.
        state.reg104 = state.reg83 & state.reg104; //299
        state.reg104 = state.reg105 ^ state.reg104; //300
        state.reg87 = state.reg104 ^ state.reg87; //301
        state.reg96 = state.reg83 & (~state.reg96); //302
        state.reg96 = state.reg106 ^ state.reg96; //303
        state.reg96 = state.reg96 | state.reg89; //304
        state.reg107 = state.reg83 & (~state.reg107); //305
        state.reg107 = state.reg108 ^ state.reg107; //306
        state.reg107 = state.reg107 & (~state.reg86); //307
        state.reg107 = state.reg92 ^ state.reg107; //308
        // reg109 absorbs reg107 and then masks four pairs. reg34, reg30, reg37 and reg45 are each
        // combined with reg109, XORed with a partner, and folded into reg110, reg71, reg111 and
        // reg8 respectively.
        state.reg109 = state.reg107 ^ state.reg109; //309
        state.reg34 = state.reg109 & (~state.reg34); //310
        state.reg34 = state.reg39 ^ state.reg34; //311
        state.reg110 = state.reg34 ^ state.reg110; //312
        state.reg30 = state.reg30 & state.reg109; //313
        state.reg30 = state.reg6 ^ state.reg30; //314
        state.reg71 = state.reg30 ^ state.reg71; //315
        state.reg37 = state.reg109 & (~state.reg37); //316
        state.reg37 = state.reg14 ^ state.reg37; //317
        state.reg111 = state.reg37 ^ state.reg111; //318
        state.reg45 = state.reg109 & (~state.reg45); //319
        state.reg45 = state.reg12 ^ state.reg45; //320
        state.reg8 = state.reg45 ^ state.reg8; //321
        state.reg112 = state.reg83 & (~state.reg112); //322
        state.reg112 = state.reg113 ^ state.reg112; //323
        state.reg96 = state.reg112 ^ state.reg96; //324
        // reg112 = (reg114 & reg96) ^ reg87 is accumulated into reg115. reg115 drives the next
        // block, where most terms are x & ~reg115 or reg115 | x, followed by a gate with reg35 or
        // an OR with reg116.
        state.reg112 = state.reg114 & state.reg96; //325
        state.reg112 = state.reg87 ^ state.reg112; //326
        state.reg115 = state.reg112 ^ state.reg115; //327
        state.reg112 = state.reg65 & (~state.reg115); //328
        state.reg112 = state.reg41 ^ state.reg112; //329
        state.reg112 = state.reg35 & (~state.reg112); //330
        state.reg41 = state.reg2 & (~state.reg115); //331
        state.reg41 = state.reg44 ^ state.reg41; //332
        state.reg38 = state.reg38 & (~state.reg115); //333
        state.reg38 = state.reg29 ^ state.reg38; //334
        state.reg38 = state.reg35 & (~state.reg38); //335
        state.reg63 = state.reg63 & (~state.reg115); //336
        state.reg63 = state.reg2 ^ state.reg63; //337
        state.reg29 = state.reg115 & (~state.reg61); //338
        state.reg29 = state.reg5 ^ state.reg29; //339
        state.reg55 = state.reg55 & (~state.reg115); //340
        state.reg55 = state.reg56 ^ state.reg55; //341
        state.reg38 = state.reg55 ^ state.reg38; //342
        state.reg38 = state.reg116 | state.reg38; //343
        state.reg55 = state.reg2 & (~state.reg115); //344
        state.reg55 = state.reg65 ^ state.reg55; //345
        state.reg55 = state.reg35 & state.reg55; //346
        state.reg22 = state.reg115 | state.reg22; //347
        state.reg22 = state.reg62 ^ state.reg22; //348
        state.reg55 = state.reg22 ^ state.reg55; //349
        state.reg38 = state.reg55 ^ state.reg38; //350
        state.reg117 = state.reg38 ^ state.reg117; //351
        state.reg88 = state.reg88 & (~state.reg115); //352
        state.reg88 = state.reg48 ^ state.reg88; //353
        state.reg26 = state.reg88 ^ state.reg26; //354
        // From the updated reg26 and reg8 the two-input combinations are prepared. reg88 is the
        // OR, reg38 and reg62 are reg26 & ~reg8, reg55 is the AND, reg22 and reg113 are reg8 &
        // ~reg26, and reg44 is the XOR. With reg26 = 1100 and reg8 = 1010 these are 1110, 0100,
        // 1000, 0010 and 0110.
        state.reg88 = state.reg26 | state.reg8; //355
        state.reg38 = state.reg88 & (~state.reg8); //356
        state.reg55 = state.reg8 & state.reg26; //357
        state.reg22 = state.reg8 & (~state.reg55); //358
        state.reg62 = state.reg26 & (~state.reg8); //359
        state.reg44 = state.reg26 ^ state.reg8; //360
        state.reg113 = state.reg8 & (~state.reg26); //361
        state.reg64 = state.reg64 & (~state.reg115); //362
        state.reg64 = state.reg40 ^ state.reg64; //363
        state.reg40 = state.reg115 | state.reg66; //364
        state.reg40 = state.reg54 ^ state.reg40; //365
        state.reg40 = state.reg35 & (~state.reg40); //366
        state.reg40 = state.reg63 ^ state.reg40; //367
        state.reg101 = state.reg115 | state.reg101; //368
        state.reg101 = state.reg23 ^ state.reg101; //369
        state.reg101 = state.reg101 ^ state.reg89; //370
        state.reg23 = state.reg115 & (~state.reg58); //371
        state.reg23 = state.reg65 ^ state.reg23; //372
        // reg98, reg17, reg48, reg61 and reg41 all receive reg71 & reg119, and reg57 and reg36
        // receive reg71 & ~reg119. reg36 is then turned into reg119 ^ (reg71 & ~reg119), which is
        // reg71 | reg119.
        state.reg23 = state.reg35 & state.reg23; //373
        state.reg23 = state.reg29 ^ state.reg23; //374
        state.reg23 = state.reg116 | state.reg23; //375
        state.reg23 = state.reg40 ^ state.reg23; //376
        state.reg53 = state.reg23 ^ state.reg53; //377
        state.reg42 = state.reg42 & (~state.reg115); //378
        state.reg42 = state.reg60 ^ state.reg42; //379
        state.reg42 = state.reg35 & (~state.reg42); //380
        // reg2 from the reg58 block is extended with reg115 and reg18 and combined into reg97.
        // After the reg116 gate and an XOR with reg42, the result is folded into reg86, and reg97
        // is immediately reused as reg86 ^ reg26.
        state.reg42 = state.reg41 ^ state.reg42; //381
        state.reg36 = state.reg115 | state.reg36; //382
        state.reg36 = state.reg61 ^ state.reg36; //383
        state.reg112 = state.reg36 ^ state.reg112; //384
        state.reg97 = state.reg115 & (~state.reg97); //385
        state.reg97 = state.reg48 ^ state.reg97; //386
        state.reg118 = state.reg97 ^ state.reg118; //387
        state.reg97 = state.reg58 & (~state.reg115); //388
        state.reg97 = state.reg57 ^ state.reg97; //389
        state.reg97 = state.reg35 & (~state.reg97); //390
        state.reg98 = state.reg98 & (~state.reg115); //391
        state.reg98 = state.reg17 ^ state.reg98; //392
        state.reg119 = state.reg98 ^ state.reg119; //393
        state.reg98 = state.reg71 & state.reg119; //394
        state.reg17 = state.reg71 & state.reg119; //395
        state.reg57 = state.reg71 & (~state.reg119); //396
        state.reg48 = state.reg71 & state.reg119; //397
        state.reg36 = state.reg71 & (~state.reg119); //398
        state.reg36 = state.reg119 ^ state.reg36; //399
        state.reg61 = state.reg71 & state.reg119; //400
        state.reg41 = state.reg71 & state.reg119; //401
        state.reg2 = state.reg115 | state.reg2; //402
        state.reg2 = state.reg18 ^ state.reg2; //403
        state.reg97 = state.reg2 ^ state.reg97; //404
        state.reg97 = state.reg97 & (~state.reg116); //405
        state.reg97 = state.reg42 ^ state.reg97; //406
        state.reg86 = state.reg97 ^ state.reg86; //407
        state.reg97 = state.reg86 ^ state.reg26; //408
        // reg5 is rebuilt over several steps and ends with an XOR of reg114. reg114 is never
        // written in this method, so every step that reads it sees the same value.
        state.reg5 = state.reg115 | state.reg5; //409
        state.reg5 = state.reg66 ^ state.reg5; //410
        state.reg5 = state.reg35 & (~state.reg5); //411
        state.reg5 = state.reg64 ^ state.reg5; //412
        state.reg5 = state.reg116 | state.reg5; //413
        state.reg5 = state.reg112 ^ state.reg5; //414
        state.reg5 = state.reg5 ^ state.reg114; //415
        // (reg96 | reg114) ^ reg87 is accumulated into reg120. reg120, reg121, reg122 and reg123
        // then drive the next selection block, whose terms are gated by reg32 and reg31.
        state.reg96 = state.reg96 | state.reg114; //416
        state.reg96 = state.reg87 ^ state.reg96; //417
        state.reg120 = state.reg96 ^ state.reg120; //418
        state.reg96 = state.reg121 | state.reg120; //419
        state.reg96 = state.reg122 & (~state.reg96); //420
        state.reg96 = state.reg120 ^ state.reg96; //421
        // reg87 = reg120 & ~reg121, and removing it from reg120 leaves reg120 & reg121 in reg112.
        // With reg120 = 1100 and reg121 = 1010, reg87 is 0100 and reg112 is 1000.
        state.reg87 = state.reg120 & (~state.reg121); //422
        state.reg112 = state.reg120 & (~state.reg87); //423
        state.reg64 = state.reg123 | state.reg112; //424
        state.reg66 = state.reg122 & state.reg87; //425
        state.reg66 = state.reg87 ^ state.reg66; //426
        state.reg124 = state.reg87 ^ state.reg124; //427
        state.reg124 = state.reg124 & (~state.reg123); //428
        state.reg124 = state.reg125 ^ state.reg124; //429
        state.reg124 = state.reg32 & state.reg124; //430
        state.reg42 = state.reg122 & state.reg87; //431
        state.reg126 = state.reg87 ^ state.reg126; //432
        state.reg124 = state.reg126 ^ state.reg124; //433
        state.reg124 = state.reg124 & (~state.reg31); //434
        state.reg126 = state.reg122 & (~state.reg120); //435
        state.reg127 = state.reg120 ^ state.reg127; //436
        state.reg127 = state.reg127 & (~state.reg123); //437
        state.reg127 = state.reg120 ^ state.reg127; //438
        state.reg127 = state.reg32 & state.reg127; //439
        state.reg127 = state.reg96 ^ state.reg127; //440
        state.reg127 = state.reg31 | state.reg127; //441
        state.reg96 = state.reg120 & (~state.reg123); //442
        state.reg96 = state.reg66 ^ state.reg96; //443
        state.reg96 = state.reg32 & state.reg96; //444
        state.reg96 = state.reg128 ^ state.reg96; //445
        state.reg96 = state.reg31 | state.reg96; //446
        // reg128 = reg121 & ~reg120 here, together with reg60 = reg121 & reg120 and reg125 =
        // reg121 ^ reg120 further on, gives the other two-input combinations of reg121 and reg120.
        // Each is then gated by reg122, reg123 or reg32.
        state.reg128 = state.reg121 & (~state.reg120); //447
        state.reg2 = state.reg122 & (~state.reg128); //448
        state.reg2 = state.reg120 ^ state.reg2; //449
        state.reg2 = state.reg123 | state.reg2; //450
        state.reg2 = state.reg42 ^ state.reg2; //451
        state.reg2 = state.reg32 & state.reg2; //452
        state.reg42 = state.reg122 & (~state.reg128); //453
        state.reg42 = state.reg42 & (~state.reg123); //454
        state.reg18 = state.reg128 & (~state.reg123); //455
        state.reg128 = state.reg122 & state.reg128; //456
        state.reg128 = state.reg121 ^ state.reg128; //457
        state.reg128 = state.reg128 & state.reg123; //458
        state.reg128 = state.reg32 & (~state.reg128); //459
        state.reg60 = state.reg121 & state.reg120; //460
        state.reg23 = state.reg122 & state.reg60; //461
        state.reg23 = state.reg120 ^ state.reg23; //462
        state.reg23 = state.reg23 & (~state.reg123); //463
        state.reg23 = state.reg66 ^ state.reg23; //464
        state.reg23 = state.reg32 & (~state.reg23); //465
        state.reg60 = state.reg60 ^ state.reg122; //466
        state.reg60 = state.reg60 & state.reg123; //467
        state.reg60 = state.reg125 ^ state.reg60; //468
        state.reg60 = state.reg32 & state.reg60; //469
        state.reg125 = state.reg121 ^ state.reg120; //470
        state.reg66 = state.reg122 & (~state.reg125); //471
        state.reg66 = state.reg112 ^ state.reg66; //472
        state.reg64 = state.reg66 ^ state.reg64; //473
        state.reg60 = state.reg64 ^ state.reg60; //474
        state.reg64 = state.reg125 ^ state.reg122; //475
        state.reg66 = state.reg64 ^ state.reg123; //476
        state.reg128 = state.reg66 ^ state.reg128; //477
        state.reg127 = state.reg128 ^ state.reg127; //478
        // reg129 absorbs the assembled reg127. reg36 is masked with ~reg129 right away, and reg127
        // is reused as reg129 & reg71.
        state.reg129 = state.reg127 ^ state.reg129; //479
        state.reg36 = state.reg36 & (~state.reg129); //480
        state.reg127 = state.reg129 & state.reg71; //481
        state.reg126 = state.reg125 ^ state.reg126; //482
        state.reg42 = state.reg126 ^ state.reg42; //483
        state.reg23 = state.reg42 ^ state.reg23; //484
        state.reg96 = state.reg23 ^ state.reg96; //485
        state.reg130 = state.reg96 ^ state.reg130; //486
        // After reg130 is updated, several registers take its combinations with reg111. reg96 gets
        // the XOR and reg23 the OR. reg42 and reg126 both get reg130 & ~reg111, reg128 gets the
        // AND and reg66 gets reg111 & ~reg130. These stay unchanged until the reg157 block reads
        // them.
        state.reg96 = state.reg130 ^ state.reg111; //487
        state.reg23 = state.reg130 | state.reg111; //488
        state.reg42 = state.reg23 & (~state.reg111); //489
        state.reg126 = state.reg130 & (~state.reg111); //490
        state.reg128 = state.reg111 & state.reg130; //491
        state.reg66 = state.reg111 & (~state.reg128); //492
        state.reg112 = state.reg122 & state.reg125; //493
        state.reg112 = state.reg87 ^ state.reg112; //494
        state.reg18 = state.reg112 ^ state.reg18; //495
        state.reg112 = state.reg32 & state.reg18; //496
        state.reg112 = state.reg18 ^ state.reg112; //497
        state.reg112 = state.reg31 | state.reg112; //498
        state.reg112 = state.reg60 ^ state.reg112; //499
        state.reg131 = state.reg112 ^ state.reg131; //500
        state.reg97 = state.reg97 & (~state.reg131); //501
        // reg125 ^ (reg122 & ~reg125) is reg122 | reg125. It is ORed with reg123 and XORed with
        // reg64 (reg125 ^ reg122), then carried through reg2 and reg124 into reg16.
        state.reg112 = state.reg122 & (~state.reg125); //502
        state.reg112 = state.reg125 ^ state.reg112; //503
        state.reg112 = state.reg123 | state.reg112; //504
        state.reg112 = state.reg64 ^ state.reg112; //505
        state.reg2 = state.reg112 ^ state.reg2; //506
        state.reg124 = state.reg2 ^ state.reg124; //507
        state.reg16 = state.reg124 ^ state.reg16; //508
        // reg132 and reg99 close the last reg83-masked pair, and reg134 absorbs the result.
        // reg134, with reg20, reg21, reg28 and reg76, then drives the next block.
        state.reg132 = state.reg83 & (~state.reg132); //509
        state.reg132 = state.reg133 ^ state.reg132; //510
        state.reg99 = state.reg132 ^ state.reg99; //511
        state.reg134 = state.reg99 ^ state.reg134; //512
        state.reg135 = state.reg134 | state.reg135; //513
        state.reg135 = state.reg136 ^ state.reg135; //514
        state.reg135 = state.reg76 & (~state.reg135); //515
        // reg136 = reg20 & reg134, so reg99 = reg134 & ~reg136 equals reg134 & ~reg20. Later in
        // the block, (reg21 | reg136) ^ reg136 likewise reduces to reg21 & ~reg136.
        state.reg136 = state.reg20 & state.reg134; //516
        state.reg99 = state.reg134 & (~state.reg136); //517
        state.reg132 = state.reg21 | state.reg99; //518
        state.reg132 = state.reg136 ^ state.reg132; //519
        state.reg133 = state.reg28 | state.reg132; //520
        state.reg124 = state.reg28 | state.reg99; //521
        state.reg10 = state.reg99 ^ state.reg10; //522
        state.reg99 = state.reg99 ^ state.reg21; //523
        state.reg2 = state.reg21 | state.reg136; //524
        state.reg2 = state.reg134 ^ state.reg2; //525
        state.reg19 = state.reg136 ^ state.reg19; //526
        state.reg19 = state.reg28 | state.reg19; //527
        state.reg19 = state.reg2 ^ state.reg19; //528
        state.reg2 = state.reg21 | state.reg136; //529
        state.reg2 = state.reg136 ^ state.reg2; //530
        state.reg2 = state.reg28 | state.reg2; //531
        state.reg112 = state.reg21 | state.reg136; //532
        state.reg64 = state.reg137 & state.reg134; //533
        state.reg64 = state.reg138 ^ state.reg64; //534
        state.reg64 = state.reg76 & (~state.reg64); //535
        state.reg125 = state.reg134 & (~state.reg21); //536
        state.reg60 = state.reg28 | state.reg125; //537
        state.reg60 = state.reg99 ^ state.reg60; //538
        state.reg137 = state.reg137 & (~state.reg134); //539
        state.reg137 = state.reg139 ^ state.reg137; //540
        state.reg135 = state.reg137 ^ state.reg135; //541
        state.reg138 = state.reg134 | state.reg138; //542
        state.reg138 = state.reg140 ^ state.reg138; //543
        state.reg140 = state.reg20 & (~state.reg134); //544
        state.reg141 = state.reg134 | state.reg141; //545
        state.reg141 = state.reg142 ^ state.reg141; //546
        state.reg64 = state.reg141 ^ state.reg64; //547
        state.reg143 = state.reg143 & state.reg134; //548
        state.reg143 = state.reg139 ^ state.reg143; //549
        // reg139 = reg20 ^ reg134 feeds reg112, reg141 and reg137. reg139 is then reused further
        // down for a value built from the OR-based reg136.
        state.reg139 = state.reg20 ^ state.reg134; //550
        state.reg112 = state.reg139 ^ state.reg112; //551
        state.reg112 = state.reg112 & (~state.reg28); //552
        state.reg141 = state.reg139 & (~state.reg21); //553
        state.reg137 = state.reg21 | state.reg139; //554
        state.reg137 = state.reg140 ^ state.reg137; //555
        state.reg27 = state.reg137 ^ state.reg27; //556
        state.reg137 = state.reg139 & (~state.reg21); //557
        state.reg137 = state.reg20 ^ state.reg137; //558
        state.reg144 = state.reg144 & (~state.reg134); //559
        state.reg144 = state.reg142 ^ state.reg144; //560
        state.reg144 = state.reg76 & state.reg144; //561
        state.reg144 = state.reg138 ^ state.reg144; //562
        state.reg138 = state.reg28 & (~state.reg144); //563
        state.reg138 = state.reg135 ^ state.reg138; //564
        state.reg11 = state.reg138 ^ state.reg11; //565
        state.reg144 = state.reg144 & (~state.reg28); //566
        state.reg144 = state.reg135 ^ state.reg144; //567
        state.reg145 = state.reg144 ^ state.reg145; //568
        // reg145 absorbs the finished reg144. reg144, reg135 and reg138 all take reg145 | reg110,
        // and reg138 then drops reg110's bits to become reg145 & ~reg110. reg135 is overwritten
        // here only after its last read just above.
        state.reg144 = state.reg145 | state.reg110; //569
        state.reg135 = state.reg145 | state.reg110; //570
        state.reg138 = state.reg145 | state.reg110; //571
        state.reg138 = state.reg110 ^ state.reg138; //572
        state.reg142 = state.reg110 ^ state.reg145; //573
        state.reg146 = state.reg146 & (~state.reg134); //574
        state.reg146 = state.reg147 ^ state.reg146; //575
        state.reg146 = state.reg76 & state.reg146; //576
        state.reg146 = state.reg143 ^ state.reg146; //577
        state.reg143 = state.reg28 | state.reg146; //578
        state.reg143 = state.reg64 ^ state.reg143; //579
        // reg148 absorbs reg143 and is split against reg129: reg143 = reg129 & ~reg148, reg147 and
        // reg140 = reg129 & reg148, reg99 = reg148 & ~reg129, reg18 = reg129 | reg148, reg29 = XOR
        // and reg65 = OR. reg117 then gates reg99 and ~reg65.
        state.reg148 = state.reg143 ^ state.reg148; //580
        state.reg143 = state.reg129 & (~state.reg148); //581
        state.reg147 = state.reg129 & (~state.reg143); //582
        state.reg140 = state.reg148 & state.reg129; //583
        state.reg99 = state.reg148 & (~state.reg129); //584
        state.reg18 = state.reg129 | state.reg99; //585
        state.reg87 = state.reg99 & state.reg117; //586
        state.reg40 = state.reg99 & state.reg117; //587
        state.reg29 = state.reg148 ^ state.reg129; //588
        state.reg65 = state.reg148 | state.reg129; //589
        state.reg63 = state.reg117 & (~state.reg65); //590
        state.reg54 = state.reg117 & (~state.reg65); //591
        state.reg45 = state.reg65 & state.reg117; //592
        state.reg146 = state.reg146 & state.reg28; //593
        state.reg146 = state.reg64 ^ state.reg146; //594
        state.reg149 = state.reg146 ^ state.reg149; //595
        state.reg146 = state.reg134 & (~state.reg21); //596
        state.reg146 = state.reg139 ^ state.reg146; //597
        state.reg2 = state.reg146 ^ state.reg2; //598
        // reg146 is scratch for several short chains. Their results are XORed into reg2, reg12 and
        // reg133 before the next chain overwrites reg146.
        state.reg146 = state.reg134 & (~state.reg20); //599
        state.reg64 = state.reg146 & (~state.reg21); //600
        state.reg64 = state.reg136 ^ state.reg64; //601
        state.reg12 = state.reg146 & (~state.reg21); //602
        state.reg12 = state.reg146 ^ state.reg12; //603
        state.reg112 = state.reg12 ^ state.reg112; //604
        state.reg146 = state.reg146 & (~state.reg21); //605
        state.reg146 = state.reg139 ^ state.reg146; //606
        state.reg133 = state.reg146 ^ state.reg133; //607
        state.reg146 = state.reg134 & (~state.reg21); //608
        state.reg146 = state.reg136 ^ state.reg146; //609
        state.reg146 = state.reg146 & (~state.reg28); //610
        // reg136 is redefined as reg134 | reg20 after its previous value (reg20 & reg134) was read
        // just above. reg139, reg125 and reg37 below are built from the new value, and (reg21 |
        // reg136) ^ reg136 is again reg21 & ~reg136.
        state.reg136 = state.reg134 | state.reg20; //611
        state.reg146 = state.reg136 ^ state.reg146; //612
        state.reg139 = state.reg136 & (~state.reg21); //613
        state.reg139 = state.reg136 ^ state.reg139; //614
        state.reg139 = state.reg28 & state.reg139; //615
        state.reg139 = state.reg125 ^ state.reg139; //616
        state.reg125 = state.reg21 | state.reg136; //617
        state.reg125 = state.reg136 ^ state.reg125; //618
        state.reg12 = state.reg28 | state.reg125; //619
        state.reg12 = state.reg132 ^ state.reg12; //620
        state.reg124 = state.reg125 ^ state.reg124; //621
        state.reg132 = state.reg125 & state.reg28; //622
        state.reg37 = state.reg136 & (~state.reg134); //623
        state.reg25 = state.reg37 ^ state.reg25; //624
        state.reg132 = state.reg37 ^ state.reg132; //625
        state.reg37 = state.reg28 | state.reg37; //626
        state.reg37 = state.reg125 ^ state.reg37; //627
        state.reg141 = state.reg136 ^ state.reg141; //628
        state.reg141 = state.reg28 | state.reg141; //629
        state.reg141 = state.reg10 ^ state.reg141; //630
        state.reg150 = state.reg83 & (~state.reg150); //631
        state.reg150 = state.reg151 ^ state.reg150; //632
        state.reg94 = state.reg150 ^ state.reg94; //633
        // reg78 absorbs the reg94 result. With reg73, reg52 and reg51 it drives the following
        // block, in which reg14, reg104, reg108 and reg151 are repeatedly reassigned as scratch.
        state.reg78 = state.reg94 ^ state.reg78; //634
        state.reg94 = state.reg20 & (~state.reg78); //635
        state.reg94 = state.reg78 ^ state.reg94; //636
        state.reg150 = state.reg78 & (~state.reg73); //637
        state.reg151 = state.reg78 ^ state.reg73; //638
        state.reg10 = state.reg78 & (~state.reg52); //639
        state.reg136 = state.reg10 & (~state.reg73); //640
        state.reg69 = state.reg10 ^ state.reg69; //641
        state.reg69 = state.reg51 & (~state.reg69); //642
        state.reg10 = state.reg78 & (~state.reg46); //643
        state.reg125 = state.reg73 | state.reg78; //644
        state.reg14 = state.reg52 & state.reg78; //645
        state.reg30 = state.reg14 & (~state.reg73); //646
        state.reg136 = state.reg14 ^ state.reg136; //647
        state.reg136 = state.reg51 | state.reg136; //648
        state.reg125 = state.reg14 ^ state.reg125; //649
        state.reg125 = state.reg125 ^ state.reg51; //650
        state.reg6 = state.reg78 & (~state.reg14); //651
        state.reg34 = state.reg73 | state.reg6; //652
        state.reg39 = state.reg34 & (~state.reg51); //653
        state.reg34 = state.reg34 | state.reg51; //654
        state.reg150 = state.reg6 ^ state.reg150; //655
        state.reg107 = state.reg14 & (~state.reg51); //656
        state.reg92 = state.reg78 & (~state.reg51); //657
        state.reg108 = state.reg52 & (~state.reg78); //658
        state.reg104 = state.reg108 & (~state.reg73); //659
        state.reg105 = state.reg108 & (~state.reg73); //660
        state.reg105 = state.reg78 ^ state.reg105; //661
        state.reg105 = state.reg51 & state.reg105; //662
        state.reg105 = state.reg6 ^ state.reg105; //663
        state.reg70 = state.reg108 ^ state.reg70; //664
        state.reg70 = state.reg70 & (~state.reg51); //665
        // reg108 = reg52 | reg78 is widened by reg73 twice, once into reg104 and once in place.
        // reg69 and reg107 therefore see reg73 | reg52 | reg78.
        state.reg108 = state.reg52 | state.reg78; //666
        state.reg104 = state.reg108 ^ state.reg104; //667
        state.reg92 = state.reg104 ^ state.reg92; //668
        state.reg104 = state.reg73 | state.reg108; //669
        state.reg104 = state.reg14 ^ state.reg104; //670
        state.reg104 = state.reg104 | state.reg51; //671
        state.reg104 = state.reg108 ^ state.reg104; //672
        state.reg108 = state.reg73 | state.reg108; //673
        state.reg69 = state.reg108 ^ state.reg69; //674
        state.reg107 = state.reg108 ^ state.reg107; //675
        state.reg108 = state.reg108 | state.reg51; //676
        state.reg14 = state.reg78 & (~state.reg73); //677
        state.reg102 = state.reg14 & (~state.reg51); //678
        state.reg102 = state.reg151 ^ state.reg102; //679
        state.reg151 = state.reg52 ^ state.reg78; //680
        state.reg24 = state.reg73 | state.reg151; //681
        state.reg24 = state.reg24 | state.reg51; //682
        state.reg13 = state.reg73 | state.reg151; //683
        state.reg13 = state.reg78 ^ state.reg13; //684
        state.reg24 = state.reg13 ^ state.reg24; //685
        state.reg72 = state.reg151 ^ state.reg72; //686
        state.reg108 = state.reg72 ^ state.reg108; //687
        state.reg72 = state.reg151 & (~state.reg73); //688
        state.reg72 = state.reg51 & state.reg72; //689
        state.reg72 = state.reg14 ^ state.reg72; //690
        state.reg68 = state.reg151 ^ state.reg68; //691
        state.reg70 = state.reg68 ^ state.reg70; //692
        state.reg30 = state.reg151 ^ state.reg30; //693
        state.reg136 = state.reg30 ^ state.reg136; //694
        state.reg151 = state.reg151 ^ state.reg73; //695
        state.reg39 = state.reg151 ^ state.reg39; //696
        // reg152 becomes reg106 ^ (reg152 & ~reg83), using reg106's entry value before reg106 is
        // reassigned. reg89 is then rebuilt in place from its complement and reg90, and the result
        // is carried through reg90 into reg153.
        state.reg152 = state.reg152 & (~state.reg83); //697
        state.reg152 = state.reg106 ^ state.reg152; //698
        state.reg89 = state.reg152 & (~state.reg89); //699
        state.reg89 = state.reg90 ^ state.reg89; //700
        state.reg90 = state.reg114 & state.reg89; //701
        state.reg90 = state.reg85 ^ state.reg90; //702
        // reg153 absorbs reg90. Together with reg20, reg46, reg78, reg154, reg155 and reg156 it
        // selects the terms of the next block.
        state.reg153 = state.reg90 ^ state.reg153; //703
        state.reg141 = state.reg153 | state.reg141; //704
        state.reg141 = state.reg25 ^ state.reg141; //705
        state.reg37 = state.reg37 & (~state.reg153); //706
        state.reg37 = state.reg132 ^ state.reg37; //707
        state.reg37 = state.reg154 & (~state.reg37); //708
        state.reg132 = state.reg20 & state.reg153; //709
        state.reg25 = state.reg132 & (~state.reg46); //710
        state.reg90 = state.reg153 | state.reg78; //711
        state.reg152 = state.reg90 | state.reg46; //712
        state.reg106 = state.reg90 & (~state.reg78); //713
        // reg151, reg30 and reg106 all receive reg20 & ~reg106 from the same reg106, which is why
        // reg106 is overwritten last of the three.
        state.reg151 = state.reg20 & (~state.reg106); //714
        state.reg30 = state.reg20 & (~state.reg106); //715
        state.reg106 = state.reg20 & (~state.reg106); //716
        state.reg106 = state.reg78 ^ state.reg106; //717
        state.reg106 = state.reg106 & (~state.reg46); //718
        state.reg68 = state.reg20 & (~state.reg90); //719
        state.reg68 = state.reg46 | state.reg68; //720
        state.reg14 = state.reg78 & state.reg153; //721
        state.reg30 = state.reg14 ^ state.reg30; //722
        state.reg13 = state.reg30 & (~state.reg46); //723
        state.reg47 = state.reg78 & (~state.reg14); //724
        state.reg100 = state.reg20 & state.reg14; //725
        state.reg100 = state.reg14 ^ state.reg100; //726
        state.reg152 = state.reg100 ^ state.reg152; //727
        state.reg124 = state.reg124 & (~state.reg153); //728
        state.reg124 = state.reg60 ^ state.reg124; //729
        state.reg124 = state.reg154 & (~state.reg124); //730
        state.reg124 = state.reg141 ^ state.reg124; //731
        // reg15 absorbs reg124, and reg124 is immediately reused for reg15 & reg88. The earlier
        // chains that ORed or masked with reg15 all used its value from before this step.
        state.reg15 = state.reg124 ^ state.reg15; //732
        state.reg124 = state.reg15 & state.reg88; //733
        state.reg137 = state.reg137 & (~state.reg153); //734
        state.reg137 = state.reg139 ^ state.reg137; //735
        state.reg137 = state.reg154 & (~state.reg137); //736
        state.reg139 = state.reg153 & (~state.reg78); //737
        state.reg141 = state.reg20 & state.reg139; //738
        state.reg141 = state.reg14 ^ state.reg141; //739
        state.reg25 = state.reg141 ^ state.reg25; //740
        state.reg25 = state.reg155 & state.reg25; //741
        state.reg25 = state.reg152 ^ state.reg25; //742
        state.reg25 = state.reg25 & (~state.reg156); //743
        state.reg141 = state.reg155 & state.reg141; //744
        state.reg152 = state.reg20 & state.reg139; //745
        state.reg152 = state.reg90 ^ state.reg152; //746
        state.reg152 = state.reg152 | state.reg46; //747
        state.reg152 = state.reg94 ^ state.reg152; //748
        state.reg152 = state.reg155 & (~state.reg152); //749
        state.reg64 = state.reg153 | state.reg64; //750
        state.reg64 = state.reg2 ^ state.reg64; //751
        state.reg137 = state.reg64 ^ state.reg137; //752
        state.reg160 = state.reg137 ^ state.reg160; //753
        // reg137 is recycled as reg130 ^ reg160, and reg64 and reg137 both get reg110 & ~reg137
        // from it. reg2 becomes reg130 ^ (reg160 & ~reg130), which is reg160 | reg130.
        state.reg137 = state.reg130 ^ state.reg160; //754
        state.reg64 = state.reg110 & (~state.reg137); //755
        state.reg137 = state.reg110 & (~state.reg137); //756
        state.reg2 = state.reg160 & (~state.reg130); //757
        state.reg2 = state.reg130 ^ state.reg2; //758
        state.reg94 = state.reg20 & (~state.reg153); //759
        state.reg94 = state.reg14 ^ state.reg94; //760
        state.reg13 = state.reg94 ^ state.reg13; //761
        state.reg13 = state.reg155 & (~state.reg13); //762
        state.reg94 = state.reg20 & (~state.reg153); //763
        state.reg94 = state.reg78 ^ state.reg94; //764
        state.reg94 = state.reg94 & (~state.reg46); //765
        state.reg94 = state.reg30 ^ state.reg94; //766
        state.reg94 = state.reg155 & state.reg94; //767
        state.reg30 = state.reg78 & (~state.reg153); //768
        state.reg14 = state.reg20 & state.reg30; //769
        state.reg14 = state.reg153 ^ state.reg14; //770
        state.reg14 = state.reg14 | state.reg46; //771
        state.reg90 = state.reg30 ^ state.reg20; //772
        state.reg60 = state.reg46 & state.reg90; //773
        state.reg60 = state.reg132 ^ state.reg60; //774
        state.reg60 = state.reg155 & state.reg60; //775
        state.reg132 = state.reg90 & (~state.reg46); //776
        state.reg10 = state.reg90 ^ state.reg10; //777
        state.reg94 = state.reg10 ^ state.reg94; //778
        state.reg94 = state.reg94 & (~state.reg156); //779
        state.reg30 = state.reg20 & state.reg30; //780
        state.reg14 = state.reg30 ^ state.reg14; //781
        state.reg14 = state.reg155 & state.reg14; //782
        // reg30 = reg153 ^ reg78 keeps this value until the reg159 chain masks it with reg20. It
        // is read by the reg10, reg132, reg151 and reg68 steps.
        state.reg30 = state.reg153 ^ state.reg78; //783
        state.reg10 = state.reg20 & (~state.reg30); //784
        state.reg10 = state.reg139 ^ state.reg10; //785
        state.reg10 = state.reg46 & state.reg10; //786
        state.reg10 = state.reg100 ^ state.reg10; //787
        state.reg10 = state.reg155 & (~state.reg10); //788
        state.reg132 = state.reg30 ^ state.reg132; //789
        state.reg60 = state.reg132 ^ state.reg60; //790
        state.reg60 = state.reg60 | state.reg156; //791
        state.reg132 = state.reg30 ^ state.reg46; //792
        state.reg13 = state.reg132 ^ state.reg13; //793
        state.reg94 = state.reg13 ^ state.reg94; //794
        // reg9 absorbs the reg94 result; the first chains of this call read reg9 before this
        // update. reg9, with reg26, reg15, reg86, reg11 and reg131, drives the next block, whose
        // intermediate registers are all reused scratch.
        state.reg9 = state.reg94 ^ state.reg9; //795
        state.reg94 = state.reg9 | state.reg26; //796
        state.reg94 = state.reg94 & (~state.reg15); //797
        state.reg13 = state.reg26 & (~state.reg9); //798
        state.reg124 = state.reg13 ^ state.reg124; //799
        state.reg124 = state.reg11 & (~state.reg124); //800
        state.reg13 = state.reg9 | state.reg26; //801
        state.reg13 = state.reg88 ^ state.reg13; //802
        state.reg132 = state.reg13 & state.reg15; //803
        state.reg13 = state.reg13 & state.reg15; //804
        state.reg100 = state.reg9 | state.reg26; //805
        state.reg100 = state.reg55 ^ state.reg100; //806
        state.reg139 = state.reg15 & (~state.reg100); //807
        state.reg44 = state.reg9 | state.reg44; //808
        state.reg44 = state.reg26 ^ state.reg44; //809
        state.reg93 = state.reg86 & (~state.reg9); //810
        state.reg93 = state.reg86 ^ state.reg93; //811
        state.reg1 = state.reg93 & (~state.reg26); //812
        state.reg91 = state.reg93 & (~state.reg131); //813
        state.reg84 = state.reg88 & (~state.reg9); //814
        state.reg84 = state.reg38 ^ state.reg84; //815
        state.reg13 = state.reg84 ^ state.reg13; //816
        state.reg13 = state.reg11 & (~state.reg13); //817
        state.reg84 = state.reg9 | state.reg86; //818
        state.reg84 = state.reg86 ^ state.reg84; //819
        state.reg95 = state.reg84 & state.reg26; //820
        state.reg84 = state.reg84 & state.reg26; //821
        // reg49 and, a few steps later, reg22 are both set to reg9 | reg22. reg22 must be
        // overwritten second, because the first read needs reg22's earlier value, reg8 & ~reg26.
        state.reg49 = state.reg9 | state.reg22; //822
        state.reg80 = state.reg15 | state.reg49; //823
        state.reg80 = state.reg100 ^ state.reg80; //824
        state.reg124 = state.reg80 ^ state.reg124; //825
        state.reg132 = state.reg49 ^ state.reg132; //826
        state.reg132 = state.reg11 & (~state.reg132); //827
        state.reg22 = state.reg9 | state.reg22; //828
        state.reg22 = state.reg88 ^ state.reg22; //829
        state.reg139 = state.reg22 ^ state.reg139; //830
        state.reg49 = state.reg26 & (~state.reg9); //831
        state.reg49 = state.reg113 ^ state.reg49; //832
        state.reg49 = state.reg49 & (~state.reg15); //833
        state.reg49 = state.reg22 ^ state.reg49; //834
        state.reg49 = state.reg11 & state.reg49; //835
        state.reg80 = state.reg62 & (~state.reg9); //836
        state.reg80 = state.reg8 ^ state.reg80; //837
        state.reg94 = state.reg80 ^ state.reg94; //838
        state.reg13 = state.reg94 ^ state.reg13; //839
        state.reg94 = state.reg62 & (~state.reg9); //840
        state.reg100 = state.reg9 | state.reg86; //841
        state.reg100 = state.reg26 & (~state.reg100); //842
        state.reg100 = state.reg131 | state.reg100; //843
        state.reg82 = state.reg9 | state.reg88; //844
        state.reg81 = state.reg9 | state.reg38; //845
        state.reg81 = state.reg55 ^ state.reg81; //846
        state.reg81 = state.reg15 & (~state.reg81); //847
        state.reg81 = state.reg82 ^ state.reg81; //848
        state.reg49 = state.reg81 ^ state.reg49; //849
        // reg88 is updated in place: reg88 ^ reg9 is gated by reg15, then XORed with reg81, which
        // here is (reg9 | reg38) ^ reg38, that is reg9 & ~reg38. The result is gated by reg11.
        state.reg88 = state.reg88 ^ state.reg9; //850
        state.reg88 = state.reg88 & state.reg15; //851
        state.reg81 = state.reg9 | state.reg38; //852
        state.reg81 = state.reg38 ^ state.reg81; //853
        state.reg88 = state.reg81 ^ state.reg88; //854
        state.reg88 = state.reg11 & state.reg88; //855
        state.reg82 = state.reg81 & (~state.reg15); //856
        state.reg82 = state.reg22 ^ state.reg82; //857
        state.reg132 = state.reg82 ^ state.reg132; //858
        state.reg62 = state.reg62 & (~state.reg9); //859
        state.reg62 = state.reg55 ^ state.reg62; //860
        state.reg55 = state.reg15 & (~state.reg62); //861
        state.reg55 = state.reg44 ^ state.reg55; //862
        state.reg44 = state.reg9 | state.reg8; //863
        state.reg44 = state.reg15 & (~state.reg44); //864
        state.reg44 = state.reg80 ^ state.reg44; //865
        state.reg88 = state.reg44 ^ state.reg88; //866
        state.reg44 = state.reg9 | state.reg86; //867
        state.reg80 = state.reg15 & (~state.reg9); //868
        state.reg80 = state.reg94 ^ state.reg80; //869
        state.reg80 = state.reg11 & (~state.reg80); //870
        state.reg80 = state.reg55 ^ state.reg80; //871
        // reg55 = reg86 ^ reg9 replaces the earlier reg55 only after the reg80 step above has read
        // it.
        state.reg55 = state.reg86 ^ state.reg9; //872
        state.reg1 = state.reg55 ^ state.reg1; //873
        state.reg1 = state.reg131 | state.reg1; //874
        state.reg38 = state.reg38 ^ state.reg9; //875
        state.reg38 = state.reg38 & state.reg15; //876
        state.reg38 = state.reg81 ^ state.reg38; //877
        state.reg38 = state.reg11 & (~state.reg38); //878
        state.reg38 = state.reg139 ^ state.reg38; //879
        state.reg139 = state.reg113 ^ state.reg9; //880
        state.reg139 = state.reg15 & (~state.reg139); //881
        state.reg139 = state.reg62 ^ state.reg139; //882
        state.reg139 = state.reg11 & state.reg139; //883
        state.reg113 = state.reg113 & (~state.reg9); //884
        state.reg113 = state.reg26 ^ state.reg113; //885
        state.reg113 = state.reg15 & (~state.reg113); //886
        state.reg139 = state.reg113 ^ state.reg139; //887
        state.reg113 = state.reg86 & (~state.reg9); //888
        state.reg113 = state.reg26 | state.reg113; //889
        state.reg113 = state.reg55 ^ state.reg113; //890
        state.reg113 = state.reg131 | state.reg113; //891
        // reg151 and reg68 are finished here and folded into reg152. reg68 is then restarted as
        // reg90 ^ (reg46 & reg30) and combined through reg14 and reg60 into reg157.
        state.reg151 = state.reg30 ^ state.reg151; //892
        state.reg68 = state.reg151 ^ state.reg68; //893
        state.reg152 = state.reg68 ^ state.reg152; //894
        state.reg68 = state.reg46 & state.reg30; //895
        state.reg68 = state.reg90 ^ state.reg68; //896
        state.reg14 = state.reg68 ^ state.reg14; //897
        state.reg60 = state.reg14 ^ state.reg60; //898
        state.reg157 = state.reg60 ^ state.reg157; //899
        // reg157, with reg5, reg148 and reg118, gates the combinations of reg130 and reg111
        // prepared earlier. The term reg130 & ~reg157 is recomputed several times, and each copy
        // goes to a different field.
        state.reg60 = state.reg23 & (~state.reg157); //900
        state.reg14 = state.reg23 & (~state.reg157); //901
        state.reg14 = state.reg42 ^ state.reg14; //902
        state.reg68 = state.reg5 & state.reg14; //903
        state.reg90 = state.reg128 & (~state.reg157); //904
        state.reg90 = state.reg5 & state.reg90; //905
        state.reg151 = state.reg126 & (~state.reg157); //906
        state.reg151 = state.reg66 ^ state.reg151; //907
        state.reg151 = state.reg148 & (~state.reg151); //908
        state.reg62 = state.reg157 | state.reg130; //909
        state.reg62 = state.reg111 ^ state.reg62; //910
        state.reg62 = state.reg5 & state.reg62; //911
        state.reg81 = state.reg130 & (~state.reg157); //912
        state.reg81 = state.reg111 ^ state.reg81; //913
        state.reg94 = state.reg130 & (~state.reg157); //914
        state.reg94 = state.reg23 ^ state.reg94; //915
        state.reg94 = state.reg5 & state.reg94; //916
        state.reg82 = state.reg130 & (~state.reg157); //917
        state.reg82 = state.reg42 ^ state.reg82; //918
        state.reg94 = state.reg82 ^ state.reg94; //919
        state.reg94 = state.reg148 & (~state.reg94); //920
        state.reg82 = state.reg157 | state.reg128; //921
        state.reg22 = state.reg5 & (~state.reg82); //922
        state.reg77 = state.reg126 ^ state.reg157; //923
        state.reg90 = state.reg77 ^ state.reg90; //924
        state.reg77 = state.reg23 & (~state.reg157); //925
        state.reg77 = state.reg130 ^ state.reg77; //926
        state.reg77 = state.reg77 | state.reg5; //927
        state.reg77 = state.reg81 ^ state.reg77; //928
        state.reg79 = state.reg96 ^ state.reg157; //929
        state.reg79 = state.reg5 & state.reg79; //930
        state.reg79 = state.reg60 ^ state.reg79; //931
        state.reg79 = state.reg148 & (~state.reg79); //932
        state.reg79 = state.reg77 ^ state.reg79; //933
        state.reg77 = state.reg157 | state.reg96; //934
        state.reg77 = state.reg5 & state.reg77; //935
        state.reg77 = state.reg14 ^ state.reg77; //936
        state.reg151 = state.reg77 ^ state.reg151; //937
        state.reg77 = state.reg130 & (~state.reg157); //938
        state.reg77 = state.reg96 ^ state.reg77; //939
        state.reg77 = state.reg5 & (~state.reg77); //940
        state.reg126 = state.reg126 & (~state.reg157); //941
        state.reg126 = state.reg23 ^ state.reg126; //942
        state.reg23 = state.reg157 | state.reg130; //943
        state.reg23 = state.reg128 ^ state.reg23; //944
        state.reg23 = state.reg23 | state.reg5; //945
        state.reg23 = state.reg82 ^ state.reg23; //946
        state.reg23 = state.reg148 & state.reg23; //947
        state.reg23 = state.reg90 ^ state.reg23; //948
        // reg23 is gated by reg118 and kept unchanged until it is XORed with reg94 and reg155
        // below.
        state.reg23 = state.reg118 & (~state.reg23); //949
        state.reg42 = state.reg157 | state.reg42; //950
        state.reg42 = state.reg128 ^ state.reg42; //951
        state.reg68 = state.reg42 ^ state.reg68; //952
        state.reg42 = state.reg66 ^ state.reg157; //953
        state.reg90 = state.reg5 & state.reg42; //954
        state.reg90 = state.reg81 ^ state.reg90; //955
        state.reg81 = state.reg42 ^ state.reg5; //956
        state.reg94 = state.reg81 ^ state.reg94; //957
        state.reg23 = state.reg94 ^ state.reg23; //958
        state.reg23 = state.reg23 ^ state.reg155; //959
        state.reg42 = state.reg5 & (~state.reg42); //960
        state.reg42 = state.reg126 ^ state.reg42; //961
        state.reg42 = state.reg148 & state.reg42; //962
        state.reg42 = state.reg66 ^ state.reg42; //963
        state.reg42 = state.reg118 & (~state.reg42); //964
        state.reg66 = state.reg130 & (~state.reg157); //965
        state.reg66 = state.reg130 ^ state.reg66; //966
        state.reg77 = state.reg66 ^ state.reg77; //967
        state.reg77 = state.reg148 & (~state.reg77); //968
        state.reg77 = state.reg68 ^ state.reg77; //969
        state.reg42 = state.reg77 ^ state.reg42; //970
        // reg116 absorbs reg42. The reg115 block, which ORed reg116 into several terms, ran
        // earlier in this call and so used reg116's previous value.
        state.reg116 = state.reg42 ^ state.reg116; //971
        state.reg42 = state.reg157 | state.reg111; //972
        state.reg42 = state.reg128 ^ state.reg42; //973
        state.reg62 = state.reg42 ^ state.reg62; //974
        state.reg62 = state.reg148 & (~state.reg62); //975
        state.reg62 = state.reg90 ^ state.reg62; //976
        state.reg62 = state.reg62 & state.reg118; //977
        state.reg62 = state.reg79 ^ state.reg62; //978
        // reg32 gets reg62 folded in. Every block that used reg32 as a mask ran before this step
        // and therefore saw its value from before this update.
        state.reg32 = state.reg62 ^ state.reg32; //979
        state.reg62 = state.reg157 | state.reg130; //980
        state.reg22 = state.reg62 ^ state.reg22; //981
        state.reg96 = state.reg96 & (~state.reg157); //982
        state.reg96 = state.reg148 & state.reg96; //983
        state.reg96 = state.reg22 ^ state.reg96; //984
        state.reg96 = state.reg118 & state.reg96; //985
        state.reg96 = state.reg151 ^ state.reg96; //986
        // reg158 absorbs reg96. reg96 combines the reg151 branch with reg22 and with reg96 &
        // ~reg157, gated by reg148 and reg118.
        state.reg158 = state.reg96 ^ state.reg158; //987
        // reg30, still reg153 ^ reg78, is masked by reg20 and XORed with reg47. reg141 builds on
        // it, is ORed with reg156, XORed with reg152 and folded into reg159.
        state.reg30 = state.reg20 & state.reg30; //988
        state.reg30 = state.reg47 ^ state.reg30; //989
        state.reg141 = state.reg30 ^ state.reg141; //990
        state.reg141 = state.reg156 | state.reg141; //991
        state.reg141 = state.reg152 ^ state.reg141; //992
        state.reg159 = state.reg141 ^ state.reg159; //993
        // The round ends by combining reg159 with reg145 and reg110. reg152 becomes (reg145 |
        // reg159) & ~reg110, reg30 becomes (reg145 | reg159) ^ reg159, which is reg145 & ~reg159,
        // and reg47 becomes reg159 & ~reg145. With reg145 = 1100 and reg159 = 1010, reg30 is 0100
        // and reg47 is 0010.
        state.reg141 = state.reg159 | state.reg110; //994
        state.reg152 = state.reg145 | state.reg141; //995
        state.reg152 = state.reg110 ^ state.reg152; //996
        state.reg30 = state.reg145 | state.reg159; //997
        state.reg30 = state.reg159 ^ state.reg30; //998
        state.reg47 = state.reg159 & (~state.reg145); //999
    }

}
