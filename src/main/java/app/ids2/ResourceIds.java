/*
 * Holds fixed numeric data and no behavior: 351 public static int fields set to small values from
 * 0 to 66, then 135 public static int arrays of larger numeric ids. The class declares no methods,
 * so all values come from the field initializers, which Java runs in declaration order the first
 * time the class is initialized. No field is final. Any code can therefore reassign a field or
 * overwrite an array element, and every later reader sees that change. Because no field is a
 * compile-time constant, other classes read these values at run time instead of having them
 * inlined.
 */
package app.ids2;

/**
 * Attribute indices and attribute resource id arrays.
 */
public final class ResourceIds {

    /**
     * Each int field here is a literal from 0 to 66, and nothing checks its range. When one is
     * used as a position into one of the arrays below, it must be smaller than that array's
     * length. For example, 1 works for any array with two or more elements, while the empty
     * styleable4 accepts no position at all.
     */
    public static int index1 = 1;
    /**
     * Holds 15, so as an array position it needs at least 16 elements. styleable1, with 29
     * elements, would accept it. styleable5, with 6 elements, would throw
     * ArrayIndexOutOfBoundsException instead.
     */
    public static int index2 = 15;
    public static int index3 = 2;
    public static int index4 = 14;
    /**
     * There is no initializer, so Java gives this field 0 when the class is initialized. The same
     * applies to every int field below that is declared without a value. Used as a position, 0 is
     * the first element of any non-empty array.
     */
    public static int index5;
    public static int index6 = 32;
    /**
     * index7 and index8 are both uninitialized and therefore both read 0. Fields that share a
     * value remain separate static variables, so reassigning one does not change the other.
     */
    public static int index7;
    public static int index8;
    public static int index9 = 10;
    public static int index10 = 8;
    public static int index11 = 20;
    public static int index12 = 6;
    public static int index13 = 4;
    /**
     * Holds 6, the same as index12. Repeated values among these fields are permitted, and nothing
     * links fields that happen to be equal.
     */
    public static int index14 = 6;
    public static int index15 = 2;
    public static int index16 = 1;
    public static int index17 = 9;
    public static int index18 = 7;
    public static int index19 = 8;
    public static int index20 = 1;
    public static int index21 = 15;
    public static int index22 = 10;
    public static int index23 = 4;
    public static int index24 = 10;
    public static int index25 = 3;
    public static int index26 = 8;
    /**
     * Holds 56, so as a position it needs at least 57 elements. Most arrays here are much shorter;
     * for example, styleable1 has 29 and styleable5 has 6.
     */
    public static int index27 = 56;
    public static int index28 = 5;
    /**
     * Holds 65, one below the class maximum of 66 held by index144. As an array position it would
     * need at least 66 elements.
     */
    public static int index29 = 65;
    public static int index30 = 4;
    public static int index31 = 8;
    public static int index32 = 16;
    public static int index33 = 1;
    public static int index34 = 3;
    public static int index35 = 2;
    public static int index36 = 1;
    public static int index37 = 3;
    public static int index38 = 19;
    public static int index39 = 39;
    public static int index40 = 24;
    public static int index41 = 19;
    /**
     * No initializer, so this field reads 0, the same as index5 and index7 above.
     */
    public static int index42;
    public static int index43 = 1;
    public static int index44 = 37;
    public static int index45 = 5;
    public static int index46 = 3;
    public static int index47 = 7;
    public static int index48 = 4;
    /**
     * Holds 62 and is immediately followed by index50 at 64. Large and small values are
     * interleaved throughout this block with no ordering.
     */
    public static int index49 = 62;
    public static int index50 = 64;
    public static int index51 = 43;
    public static int index52 = 4;
    public static int index53 = 1;
    /**
     * Defaults to 0 because it has no value, while its neighbors index53 and index55 hold 1 and 5.
     */
    public static int index54;
    public static int index55 = 5;
    public static int index56;
    public static int index57 = 6;
    public static int index58 = 13;
    public static int index59;
    public static int index60 = 2;
    public static int index61 = 1;
    public static int index62;
    public static int index63 = 2;
    public static int index64 = 31;
    public static int index65 = 23;
    public static int index66 = 5;
    public static int index67 = 9;
    public static int index68 = 5;
    public static int index69 = 6;
    public static int index70 = 19;
    public static int index71 = 7;
    public static int index72 = 1;
    public static int index73 = 28;
    public static int index74 = 2;
    public static int index75 = 34;
    public static int index76 = 1;
    public static int index77 = 9;
    public static int index78 = 25;
    public static int index79;
    public static int index80 = 5;
    public static int index81;
    public static int index82 = 1;
    public static int index83 = 2;
    public static int index84 = 11;
    public static int index85 = 3;
    public static int index86 = 12;
    public static int index87 = 13;
    public static int index88;
    public static int index89 = 7;
    public static int index90;
    public static int index91 = 10;
    public static int index92 = 4;
    public static int index93 = 3;
    public static int index94 = 11;
    public static int index95 = 12;
    /**
     * Holds 52, one of the few values above 50. As an array position it requires an array of at
     * least 53 elements.
     */
    public static int index96 = 52;
    public static int index97 = 5;
    public static int index98;
    public static int index99 = 15;
    public static int index100 = 35;
    public static int index101 = 6;
    public static int index102 = 26;
    public static int index103 = 24;
    public static int index104 = 5;
    public static int index105 = 23;
    /**
     * Holds 60, so only an array with 61 or more elements could take it as a position.
     */
    public static int index106 = 60;
    public static int index107 = 1;
    public static int index108 = 2;
    public static int index109;
    public static int index110 = 12;
    public static int index111 = 7;
    public static int index112 = 9;
    public static int index113 = 1;
    public static int index114;
    public static int index115 = 3;
    public static int index116 = 4;
    public static int index117 = 1;
    public static int index118 = 17;
    public static int index119 = 6;
    public static int index120 = 2;
    public static int index121 = 1;
    public static int index122 = 2;
    public static int index123;
    public static int index124 = 9;
    public static int index125 = 14;
    public static int index126 = 41;
    public static int index127;
    public static int index128 = 3;
    public static int index129 = 4;
    public static int index130 = 7;
    public static int index131 = 6;
    public static int index132 = 33;
    public static int index133 = 7;
    public static int index134 = 50;
    public static int index135 = 2;
    public static int index136 = 1;
    public static int index137 = 3;
    public static int index138;
    public static int index139;
    public static int index140 = 9;
    public static int index141;
    public static int index142 = 14;
    public static int index143 = 5;
    /**
     * Holds 66, the largest value in the class. As a position it needs an array of 67 or more
     * elements, such as styleable18, which holds 127 entries (positions 0 to 126).
     */
    public static int index144 = 66;
    public static int index145 = 45;
    public static int index146 = 47;
    public static int index147 = 2;
    public static int index148 = 2;
    public static int index149 = 1;
    public static int index150 = 3;
    public static int index151 = 4;
    public static int index152 = 5;
    public static int index153 = 6;
    public static int index154 = 7;
    /**
     * Defaults to 0. Together with index156 and index157, which follow, the three fields read 0, 1
     * and 2.
     */
    public static int index155;
    public static int index156 = 1;
    public static int index157 = 2;
    /**
     * Defaults to 0 and starts a run through index169 that reads 0, 1, 2 and so on up to 11, each
     * field one more than the previous. The values are literals, so inserting or removing a field
     * in the run does not renumber the rest.
     */
    public static int index158;
    public static int index159 = 1;
    public static int index160 = 2;
    public static int index161 = 3;
    public static int index162 = 4;
    public static int index163 = 5;
    public static int index164 = 6;
    public static int index165 = 7;
    public static int index166 = 8;
    public static int index167 = 9;
    public static int index168 = 10;
    public static int index169 = 11;
    /**
     * Starts a fresh run at 1 that climbs by one to 8 at index177. The count does not continue
     * from the 11 held by index169.
     */
    public static int index170 = 1;
    public static int index171 = 2;
    public static int index172 = 3;
    public static int index173 = 4;
    public static int index174 = 5;
    public static int index175 = 6;
    public static int index176 = 7;
    public static int index177 = 8;
    /**
     * Repeats the 8 held by index177 instead of continuing to 9, so the run that began at index170
     * stops growing here.
     */
    public static int index178 = 8;
    /**
     * No initializer, so this field reads 0 between index178 at 8 and index180 at 1.
     */
    public static int index179;
    public static int index180 = 1;
    public static int index181;
    /**
     * Holds 59, and index183 on the next line holds 63. Both sit inside an otherwise small-valued
     * stretch.
     */
    public static int index182 = 59;
    public static int index183 = 63;
    public static int index184 = 17;
    public static int index185 = 21;
    public static int index186 = 9;
    public static int index187;
    public static int index188 = 8;
    /**
     * Defaults to 0. index190 then jumps to 6, and index191 begins a separate run.
     */
    public static int index189;
    public static int index190 = 6;
    /**
     * From here through index210 the values rise by exactly one each, from 1 to 20. index211 then
     * drops back to 3.
     */
    public static int index191 = 1;
    public static int index192 = 2;
    public static int index193 = 3;
    public static int index194 = 4;
    public static int index195 = 5;
    public static int index196 = 6;
    public static int index197 = 7;
    public static int index198 = 8;
    public static int index199 = 9;
    public static int index200 = 10;
    public static int index201 = 11;
    public static int index202 = 12;
    public static int index203 = 13;
    public static int index204 = 14;
    public static int index205 = 15;
    public static int index206 = 16;
    public static int index207 = 17;
    public static int index208 = 18;
    public static int index209 = 19;
    public static int index210 = 20;
    public static int index211 = 3;
    /**
     * Defaults to 0 and is followed by a run that climbs to 26 at index237.
     */
    public static int index212;
    public static int index213 = 1;
    /**
     * Jumps from 1 to 3, so no field in this run holds 2. From index215 onward the values climb by
     * one until index237 holds 26.
     */
    public static int index214 = 3;
    public static int index215 = 4;
    public static int index216 = 5;
    public static int index217 = 6;
    public static int index218 = 7;
    public static int index219 = 8;
    public static int index220 = 9;
    public static int index221 = 10;
    public static int index222 = 11;
    public static int index223 = 12;
    public static int index224 = 13;
    public static int index225 = 14;
    public static int index226 = 15;
    public static int index227 = 16;
    public static int index228 = 17;
    public static int index229 = 18;
    public static int index230 = 19;
    public static int index231 = 20;
    public static int index232 = 21;
    public static int index233 = 22;
    public static int index234 = 23;
    public static int index235 = 24;
    public static int index236 = 25;
    public static int index237 = 26;
    /**
     * Holds 44 and ends the run above. The following fields, index239 and index240, read 21 and 0.
     */
    public static int index238 = 44;
    public static int index239 = 21;
    public static int index240;
    public static int index241 = 1;
    public static int index242 = 3;
    public static int index243 = 2;
    public static int index244 = 1;
    /**
     * Holds 55. The fields around it return to 2 and 3, so neighboring fields cannot be assumed to
     * hold neighboring values.
     */
    public static int index245 = 55;
    public static int index246 = 2;
    public static int index247 = 3;
    public static int index248 = 11;
    public static int index249 = 27;
    public static int index250 = 61;
    public static int index251 = 16;
    /**
     * Holds 16, the same as index251 just above. Equal values here are two separate variables, not
     * one value that is shared.
     */
    public static int index252 = 16;
    public static int index253 = 22;
    public static int index254 = 28;
    public static int index255 = 29;
    public static int index256 = 2;
    public static int index257 = 30;
    public static int index258 = 31;
    public static int index259 = 32;
    public static int index260 = 33;
    /**
     * Holds 42, even though it sits between index260 at 33 and index262 at 34. The values from
     * index257 onward rise mostly by one, but not at every step.
     */
    public static int index261 = 42;
    public static int index262 = 34;
    public static int index263 = 2;
    public static int index264 = 35;
    public static int index265 = 36;
    public static int index266 = 37;
    public static int index267 = 39;
    public static int index268 = 40;
    public static int index269 = 49;
    public static int index270 = 4;
    public static int index271 = 38;
    /**
     * Defaults to 0. The next six fields, index279 to index284, then read 1 to 6.
     */
    public static int index272;
    public static int index273 = 2;
    public static int index274 = 40;
    public static int index275 = 13;
    public static int index276 = 41;
    public static int index277 = 48;
    public static int index278;
    public static int index279 = 1;
    public static int index280 = 2;
    public static int index281 = 3;
    public static int index282 = 4;
    public static int index283 = 5;
    public static int index284 = 6;
    /**
     * Defaults to 0 and is followed by 1 and 2, after which index288 jumps to 7.
     */
    public static int index285;
    public static int index286 = 1;
    public static int index287 = 2;
    public static int index288 = 7;
    public static int index289;
    public static int index290 = 1;
    public static int index291 = 30;
    public static int index292 = 10;
    public static int index293 = 5;
    public static int index294 = 4;
    public static int index295 = 12;
    public static int index296 = 2;
    /**
     * Holds 54, one of the larger values. Used as a position, it needs an array of at least 55
     * elements.
     */
    public static int index297 = 54;
    public static int index298 = 9;
    public static int index299 = 25;
    public static int index300 = 6;
    public static int index301 = 1;
    public static int index302 = 20;
    public static int index303 = 18;
    public static int index304 = 27;
    public static int index305 = 18;
    public static int index306 = 1;
    public static int index307 = 51;
    public static int index308 = 22;
    public static int index309 = 1;
    public static int index310 = 46;
    public static int index311 = 7;
    public static int index312 = 14;
    public static int index313 = 29;
    public static int index314 = 11;
    public static int index315 = 8;
    public static int index316 = 4;
    /**
     * No initializer, so this field reads 0, between index316 at 4 and index318 at 36.
     */
    public static int index317;
    public static int index318 = 36;
    public static int index319 = 12;
    public static int index320 = 1;
    public static int index321 = 4;
    public static int index322 = 2;
    public static int index323 = 20;
    /**
     * Defaults to 0 and starts the longest step-by-one run among the fields. index325 through
     * index346 count from 1 to 22.
     */
    public static int index324;
    public static int index325 = 1;
    public static int index326 = 2;
    public static int index327 = 3;
    public static int index328 = 4;
    public static int index329 = 5;
    public static int index330 = 6;
    public static int index331 = 7;
    public static int index332 = 8;
    public static int index333 = 9;
    public static int index334 = 10;
    public static int index335 = 11;
    public static int index336 = 12;
    public static int index337 = 13;
    public static int index338 = 14;
    public static int index339 = 15;
    public static int index340 = 16;
    public static int index341 = 17;
    public static int index342 = 18;
    public static int index343 = 19;
    public static int index344 = 20;
    public static int index345 = 21;
    public static int index346 = 22;
    /**
     * Holds 53 and breaks the run, which had reached 22 at index346.
     */
    public static int index347 = 53;
    /**
     * index348 and index349 both have no initializer and both read 0.
     */
    public static int index348;
    public static int index349;
    public static int index350 = 1;
    /**
     * Last int field, holding 6. The array fields that follow are initialized after all of the int
     * fields, because static initializers run in textual order.
     */
    public static int index351 = 6;

    /**
     * The array initializer builds a new 29-element array when the class is initialized, so
     * positions 0 to 28 are valid. The values rise from 2130968712 to 2130970089. Some of them,
     * such as 2130969084, also appear in other arrays in this class.
     */
    public static int [] styleable1 =
    {
      	2130968712, 2130968720, 2130968721, 2130968969, 2130968970, 2130968971, 2130968972,
      	2130968973, 2130968974, 2130969018, 2130969041, 2130969042, 2130969084, 2130969225, 2130969232, 2130969281,
      	2130969282, 2130969288, 2130969311, 2130969335, 2130969483, 2130969625, 2130969694, 2130969702, 2130969703,
      	2130969930, 2130969934, 2130970076, 2130970089
       } ;

    /**
     * Has a single element, so only position 0 is valid. Reading at 1, or at any index field
     * holding more than 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int [] styleable2 =
    {
      	16842931
       } ;

    /**
     * Its only value, 16843071, also appears inside styleable25, styleable35 and styleable128.
     * Each array stores its own copy of the int.
     */
    public static int [] styleable3 =
    {
      	16843071
       } ;

    /**
     * An empty array of length 0, not null. A loop over it runs zero times and length reads 0, but
     * any element access, even at position 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int [] styleable4 =
    {

       } ;

    /**
     * Has six elements. Every one except 2130968891 also occurs in styleable1, but at different
     * positions: 2130969225, for example, is at position 3 here and position 13 there.
     */
    public static int [] styleable5=
    {
      	2130968712, 2130968720, 2130968891, 2130969225, 2130969934, 2130970089
       } ;

    public static int [] styleable6=
    {
      	2130969130, 2130969318
       } ;

    /**
     * Has eight elements in ascending order, with the single smaller value 16842994 at position 0
     * ahead of the larger ones.
     */
    public static int [] styleable7=
    {
      	16842994, 2130968804, 2130968805, 2130969468, 2130969469, 2130969619, 2130969853,
      	2130969868
       } ;

    /**
     * Holds the same six values, in the same order, as styleable116. The two initializers still
     * create separate arrays, so a write into one is not seen through the other, and comparing the
     * two with == gives false.
     */
    public static int [] styleable8=
    {
      	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
       } ;

    /**
     * 16843161 sits at position 1 here. It is at position 0 in styleable10 and is the only element
     * of styleable117.
     */
    public static int [] styleable9=
    {
      	16842960, 16843161
       } ;

    public static int [] styleable10=
    {
      	16843161, 16843849, 16843850, 16843851
       } ;

    public static int [] styleable11=
    {
      	16842964, 16843919, 16844096, 2130969084, 2130969131, 2130969454, 2130969455, 2130969918
       } ;

    public static int [] styleable12=
    {
      	2130969912, 2130969913, 2130969915, 2130969916
       } ;

    public static int [] styleable13=
    {
      	2130969448, 2130969449, 2130969450
       } ;

    public static int [] styleable14=
    {
      	16843033, 2130969897, 2130970074, 2130970075
       } ;

    public static int [] styleable15=
    {
      	16843074, 2130970068, 2130970069, 2130970070
       } ;

    public static int [] styleable16=
    {
      	16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
       } ;

    public static int [] styleable17=
    {
      	16842804, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130969061,
      	2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969088, 2130969162,
      	2130969200, 2130969209, 2130969367, 2130969458, 2130969983, 2130970038
       } ;

    /**
     * The longest array in this part of the class, with 127 ascending elements at positions 0 to
     * 126. It is one of the few arrays that could accept the largest index values, such as 66.
     */
    public static int [] styleable18=
    {
      	16842839, 16842926, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
      	2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968605,
      	2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
      	2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623,
      	2130968628, 2130968674, 2130968675, 2130968676, 2130968677, 2130968702, 2130968776, 2130968797, 2130968798,
      	2130968799, 2130968800, 2130968801, 2130968807, 2130968808, 2130968836, 2130968846, 2130968905, 2130968906,
      	2130968907, 2130968909, 2130968910, 2130968911, 2130968912, 2130968929, 2130968931, 2130968942, 2130968984,
      	2130969038, 2130969039, 2130969040, 2130969047, 2130969052, 2130969073, 2130969074, 2130969078, 2130969079,
      	2130969080, 2130969281, 2130969302, 2130969464, 2130969465, 2130969466, 2130969467, 2130969470, 2130969471,
      	2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969661, 2130969662,
      	2130969663, 2130969693, 2130969695, 2130969746, 2130969750, 2130969751, 2130969752, 2130969803, 2130969806,
      	2130969807, 2130969808, 2130969884, 2130969885, 2130969943, 2130970006, 2130970008, 2130970009, 2130970010,
      	2130970012, 2130970013, 2130970014, 2130970015, 2130970026, 2130970027, 2130970095, 2130970096, 2130970098,
      	2130970099, 2130970164, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970210,
      	2130970211, 2130970212, 2130970213
       } ;

    /**
     * Has twelve elements, seven on the first row and five on the second, so valid positions run
     * from 0 to 11.
     */
    public static int [] styleable19=
    {
      	2130968713, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130969283,
      	2130969284, 2130969559, 2130969637, 2130970160, 2130970161
       } ;

    public static int [] styleable20=
    {
      	16843065, 2130969230, 2130969312, 2130969577, 2130969840, 2130969843, 2130970110,
      	2130970113, 2130970115
       } ;

    public static int [] styleable21=
    {
      	2130968722, 2130969084, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
      	2130969233, 2130969624, 2130969653, 2130969655, 2130969656
       } ;

    public static int [] styleable22=
    {
      	16843072, 2130969329
       } ;

    /**
     * Has 22 elements. Its last seven values except the final two (2130969510 to 2130969659)
     * reappear, in the same order, as the whole of styleable57.
     */
    public static int [] styleable23=
    {
      	16843039, 16843040, 16843840, 2130968722, 2130968761, 2130968762, 2130968763, 2130968764,
      	2130968765, 2130968767, 2130968768, 2130968769, 2130969215, 2130969510, 2130969511, 2130969512, 2130969653,
      	2130969655, 2130969656, 2130969659, 2130969813, 2130969816
       } ;

    public static int [] styleable24=
    {
      	2130968682
       } ;

    public static int [] styleable25=
    {
      	16843071, 16843072, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818,
      	2130968819, 2130968975, 2130968976, 2130968978, 2130968979, 2130968981
       } ;

    public static int [] styleable26=
    {
      	16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968839,
      	2130968840, 2130968844, 2130968845, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852, 2130968853,
      	2130968854, 2130968855, 2130968856, 2130968857, 2130968862, 2130968863, 2130968864, 2130968866, 2130968884,
      	2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969101, 2130969231, 2130969289,
      	2130969293, 2130969776, 2130969813, 2130969816, 2130969848, 2130970028, 2130970046
       } ;

    public static int [] styleable27=
    {
      	2130968838, 2130968858, 2130968859, 2130968860, 2130969810, 2130969869, 2130969870
       } ;

    public static int [] styleable28=
    {
      	2130969313, 2130969315, 2130969316
       } ;

    public static int [] styleable29=
    {
      	2130968880, 2130968883
       } ;

    public static int [] styleable30=
    {
      	2130968881, 2130969547, 2130969811
       } ;

    public static int [] styleable31=
    {
      	2130968896, 2130968897, 2130968898, 2130968982, 2130969133, 2130969134, 2130969135,
      	2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969147, 2130969211, 2130969563, 2130969792,
      	2130969794, 2130969919, 2130970076, 2130970078, 2130970079, 2130970086, 2130970094
       } ;

    public static int [] styleable32=
    {
      	2130969378, 2130969379
       } ;

    public static int [] styleable33=
    {
      	16843173, 16843551, 16844359, 2130968683, 2130969360
       } ;

    public static int [] styleable34=
    {
      	16843015, 2130968802, 2130968809, 2130968810
       } ;

    /**
     * Overlaps heavily with styleable36, styleable38 and styleable63. All four contain the long
     * ascending stretch that starts at 2130969380, but each skips different values; for example,
     * styleable38 lacks 2130969398 and 2130969421, and styleable63 lacks 2130969414. A given
     * position therefore does not name the same value across these arrays.
     */
    public static int [] styleable35=
    {
      	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      	16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      	16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968687, 2130968688,
      	2130968756, 2130968757, 2130968758, 2130968832, 2130968964, 2130968965, 2130969060, 2130969177, 2130969178,
      	2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
      	2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969219, 2130969380,
      	2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
      	2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
      	2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
      	2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
      	2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
      	2130969427, 2130969428, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
      	2130969441, 2130969452, 2130969613, 2130969614, 2130969669, 2130969677, 2130969686, 2130969739, 2130969740,
      	2130969741, 2130970118, 2130970122, 2130970124, 2130970169
       } ;

    public static int [] styleable36=
    {
      	16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      	16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      	16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968756, 2130968757, 2130968758, 2130968832,
      	2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968961, 2130968964, 2130968965, 2130969177,
      	2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
      	2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969219,
      	2130969371, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
      	2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
      	2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
      	2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
      	2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
      	2130969424, 2130969425, 2130969427, 2130969428, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436,
      	2130969437, 2130969438, 2130969441, 2130969446, 2130969452
       } ;

    public static int [] styleable37=
    {
      	2130968967, 2130969682
       } ;

    /**
     * Like styleable35, but without 2130969398 and 2130969421, and with values such as 16843189
     * and 2130969035 that styleable35 lacks. Values after each such difference sit at shifted
     * positions.
     */
    public static int [] styleable38=
    {
      	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      	16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      	16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      	2130968687, 2130968688, 2130968756, 2130968757, 2130968758, 2130968832, 2130968960, 2130968964, 2130968965,
      	2130969035, 2130969060, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
      	2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969193,
      	2130969194, 2130969195, 2130969219, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
      	2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
      	2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
      	2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
      	2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969422, 2130969423,
      	2130969424, 2130969425, 2130969427, 2130969428, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436,
      	2130969437, 2130969438, 2130969441, 2130969452, 2130969613, 2130969614, 2130969669, 2130969677, 2130969686,
      	2130969741, 2130970122, 2130970124
       } ;

    public static int [] styleable39=
    {
      	2130969359, 2130969917
       } ;

    public static int [] styleable40=
    {
      	16842931, 2130969375, 2130969376, 2130969377, 2130969426, 2130969439, 2130969440
       } ;

    public static int [] styleable41=
    {
      	2130968700, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
      	2130969019, 2130969020, 2130969021, 2130969574
       } ;

    public static int [] styleable42=
    {
      	2130968697, 2130968698, 2130968753, 2130968904, 2130969065, 2130969214, 2130969883,
      	2130970055
       } ;

    /**
     * Its only value, 2130969084, also occurs in styleable1, styleable21, styleable44,
     * styleable46, styleable94 and others. Changing it here leaves those arrays untouched.
     */
    public static int [] styleable43=
    {
      	2130969084
       } ;

    public static int [] styleable44=
    {
      	2130968895, 2130969084, 2130969141, 2130969231, 2130969848, 2130969864
       } ;

    public static int [] styleable45=
    {
      	2130968759, 2130968760
       } ;

    public static int [] styleable46=
    {
      	16842766, 2130968722, 2130968723, 2130968775, 2130969084, 2130969101, 2130969153,
      	2130969154, 2130969231, 2130969287, 2130969561, 2130969700, 2130969776, 2130969813, 2130969816, 2130969848,
      	2130970154
       } ;

    /**
     * Holds only 2130968759, the value at position 0 of styleable45, which is the two-element
     * array just above.
     */
    public static int [] styleable47=
    {
      	2130968759
       } ;

    public static int [] styleable48=
    {
      	2130968719, 2130969286, 2130969326, 2130969346, 2130969347, 2130969459, 2130970041,
      	2130970042, 2130970163
       } ;

    public static int [] styleable49=
    {
      	2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207
       } ;

    public static int [] styleable50=
    {
      	16844082, 16844083, 16844095, 16844143, 16844144, 2130969199, 2130969208, 2130969209,
      	2130969210, 2130970130
       } ;

    public static int [] styleable51=
    {
      	16843017, 16843264, 2130969212
       } ;

    public static int [] styleable52=
    {
      	16842755, 16842960, 16842961
       } ;

    /**
     * Equals styleable52 with its middle element 16842960 removed. As a result, 16842961 is at
     * position 1 here but at position 2 in styleable52.
     */
    public static int [] styleable53=
    {
      	16842755, 16842961
       } ;

    public static int [] styleable54=
    {
      	16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      	16844049, 16844050, 16844051
       } ;

    public static int [] styleable55=
    {
      	16843173, 16844052
       } ;

    public static int [] styleable56=
    {
      	2130968685, 2130968771, 2130968795, 2130968983, 2130969009, 2130969303, 2130969304,
      	2130969305, 2130969306, 2130969651, 2130969779, 2130969782, 2130969786, 2130970178
       } ;

    /**
     * Each of its seven values is also present in styleable23. Here they occupy positions 0 to 6.
     */
    public static int [] styleable57=
    {
      	2130969510, 2130969511, 2130969512, 2130969653, 2130969655, 2130969656, 2130969659
       } ;

    public static int [] styleable58=
    {
      	16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      	16843560, 16843770, 16843840, 2130969011, 2130969213, 2130969613, 2130969615, 2130970118, 2130970122,
      	2130970124
       } ;

    /**
     * Has 21 elements. The first 16 match styleable61 exactly, and the last five are 2130970180 to
     * 2130970184. styleable61 instead ends with 2130970179 to 2130970183, so position 16 holds
     * 2130970180 here but 2130970179 there.
     */
    public static int [] styleable59=
    {
      	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      	16843840, 2130969011, 2130969213, 2130969613, 2130969615, 2130970122, 2130970124, 2130970180, 2130970181,
      	2130970182, 2130970183, 2130970184
       } ;

    public static int [] styleable60=
    {
      	2130969011, 2130969060, 2130969213, 2130969357, 2130969615, 2130969669, 2130969671,
      	2130969672, 2130969673, 2130969674, 2130969871, 2130970122
       } ;

    /**
     * The same length and first 16 values as styleable59. Its tail starts one lower, at
     * 2130970179, so every value from position 16 on differs between the two arrays.
     */
    public static int [] styleable61=
    {
      	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      	16843840, 2130969011, 2130969213, 2130969613, 2130969615, 2130970122, 2130970124, 2130970179, 2130970180,
      	2130970181, 2130970182, 2130970183
       } ;

    public static int [] styleable62=
    {
      	2130969213, 2130969615, 2130969616, 2130969617, 2130969639, 2130969641, 2130969642,
      	2130970126, 2130970127, 2130970128, 2130970166, 2130970167, 2130970168
       } ;

    public static int [] styleable63=
    {
      	16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      	2130968756, 2130968757, 2130968758, 2130968832, 2130968964, 2130968965, 2130969219, 2130969380, 2130969381,
      	2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
      	2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
      	2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
      	2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969415, 2130969416, 2130969417, 2130969418,
      	2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969427, 2130969428,
      	2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969441, 2130969452,
      	2130969560, 2130969567, 2130969576, 2130969580
       } ;

    public static int [] styleable64=
    {
      	16842927, 16842948, 16843046, 16843047, 16843048, 2130969042, 2130969050, 2130969571,
      	2130969847
       } ;

    public static int [] styleable65=
    {
      	16842931, 16842996, 16842997, 16843137
       } ;

    public static int [] styleable66=
    {
      	2130969310, 2130969314
       } ;

    public static int [] styleable67=
    {
      	16843436, 16843437
       } ;

    public static int [] styleable68=
    {
      	2130968714, 2130968715, 2130968716, 2130968717
       } ;

    public static int [] styleable69=
    {
      	2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524
       } ;

    public static int [] styleable70=
    {
      	16843296, 2130969866, 2130969867
       } ;

    public static int [] styleable71=
    {
      	16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968722, 2130968723,
      	2130968995, 2130969084, 2130969288, 2130969290, 2130969291, 2130969292, 2130969294, 2130969295, 2130969776,
      	2130969813, 2130969816, 2130969920, 2130969921
       } ;

    public static int [] styleable72=
    {
      	2130968837, 2130969810, 2130969870
       } ;

    public static int [] styleable73=
    {
      	16843277, 2130969024, 2130969025, 2130969026, 2130969027, 2130969630, 2130969748,
      	2130970214, 2130970215, 2130970216
       } ;

    public static int [] styleable74=
    {
      	16843191, 16843192, 16843193, 16843194, 2130969327, 2130969339, 2130969340, 2130969348,
      	2130969349, 2130969353
       } ;

    public static int [] styleable75=
    {
      	16843237, 2130968816, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844,
      	2130969776, 2130969813, 2130969816, 2130969914, 2130969920, 2130969921
       } ;

    public static int [] styleable76=
    {
      	2130968809, 2130968831, 2130970156
       } ;

    public static int [] styleable77=
    {
      	2130969043, 2130969048, 2130969049, 2130969051, 2130969368
       } ;

    /**
     * Holds the first and last values of styleable76 but drops its middle value 2130968831. As a
     * result, 2130970156 is at position 1 here and at position 2 there.
     */
    public static int [] styleable78=
    {
      	2130968809, 2130970156
       } ;

    public static int [] styleable79=
    {
      	2130969813, 2130969816
       } ;

    public static int [] styleable80=
    {
      	16843958, 16844159, 2130969458
       } ;

    /**
     * Differs from styleable80 only at position 0, which holds 16842804 here instead of 16843958.
     * Positions 1 and 2 hold the same values in both arrays.
     */
    public static int [] styleable81=
    {
      	16842804, 16844159, 2130969458
       } ;

    public static int [] styleable82=
    {
      	2130968882, 2130969358
       } ;

    public static int [] styleable83=
    {
      	2130969484, 2130969486, 2130969624, 2130969931, 2130970077
       } ;

    public static int [] styleable84=
    {
      	16842766, 16842960, 16843156, 16843230, 16843231, 16843232
       } ;

    public static int [] styleable85=
    {
      	16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      	16843235, 16843236, 16843237, 16843375, 2130968604, 2130968624, 2130968626, 2130968684, 2130968968,
      	2130969294, 2130969295, 2130969638, 2130969841, 2130970101
       } ;

    public static int [] styleable86=
    {
      	16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969699,
      	2130969924
       } ;

    public static int [] styleable87=
    {
      	2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588
       } ;

    public static int [] styleable88=
    {
      	2130968687, 2130968688, 2130969060, 2130969612, 2130969614, 2130969669, 2130969739,
      	2130969740, 2130969741, 2130970122
       } ;

    public static int [] styleable89=
    {
      	2130969640, 2130969643
       } ;

    public static int [] styleable90=
    {
      	2130968693, 2130969010, 2130969371, 2130969590, 2130969613, 2130969849
       } ;

    public static int [] styleable91=
    {
      	2130969028, 2130969372
       } ;

    public static int [] styleable92=
    {
      	2130969979, 2130969980, 2130969981
       } ;

    public static int [] styleable93=
    {
      	16843093, 16843097, 16843173, 2130969509, 2130969813
       } ;

    public static int [] styleable94=
    {
      	2130968722, 2130969084, 2130969324, 2130969325, 2130969331, 2130969332, 2130969336,
      	2130969337, 2130969338, 2130969351, 2130969352, 2130969353, 2130969364, 2130969572
       } ;

    public static int [] styleable95=
    {
      	2130969224, 2130969334, 2130969573, 2130969653, 2130969659
       } ;

    public static int [] styleable96=
    {
      	16842931, 16842964, 16842973, 16843039, 2130968778, 2130969048, 2130969049, 2130969071,
      	2130969084, 2130969224, 2130969325, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969338,
      	2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969350, 2130969353,
      	2130969354, 2130969572, 2130969813, 2130969816, 2130969925, 2130969926, 2130969927, 2130969928, 2130970102
       } ;

    public static int [] styleable97=
    {
      	2130968878, 2130969977
       } ;

    public static int [] styleable98=
    {
      	2130968701, 2130969056, 2130969057, 2130969058, 2130969456, 2130969556, 2130969566,
      	2130969618, 2130969628, 2130969645, 2130969778, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895,
      	2130970105, 2130970106, 2130970107
       } ;

    public static int [] styleable99=
    {
      	16843126, 16843465, 2130969650
       } ;

    public static int [] styleable100=
    {
      	2130969911
       } ;

    public static int [] styleable101=
    {
      	16842972, 16843551, 2130969414, 2130969613, 2130970169
       } ;

    public static int [] styleable102=
    {
      	2130969547
       } ;

    public static int [] styleable103=
    {
      	2130969578, 2130970159
       } ;

    public static int [] styleable104=
    {
      	2130969652, 2130969658
       } ;

    public static int [] styleable105=
    {
      	16842948, 16842987, 16842993, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
      	2130969373, 2130969774, 2130969881, 2130969898
       } ;

    public static int [] styleable106=
    {
      	2130969319
       } ;

    public static int [] styleable107=
    {
      	2130968766
       } ;

    public static int [] styleable108=
    {
      	16842970, 16843039, 16843296, 16843364, 2130968884, 2130968959, 2130969030, 2130969217,
      	2130969297, 2130969370, 2130969742, 2130969743, 2130969801, 2130969802, 2130969929, 2130969938, 2130970170
       } ;

    public static int [] styleable109=
    {
      	2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968996, 2130968997,
      	2130968998, 2130968999, 2130969000
       } ;

    public static int [] styleable110=
    {
      	2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
      	2130969813, 2130969816, 2130969920, 2130969921
       } ;

    public static int [] styleable111=
    {
      	16842766, 16842788, 16843078, 16843486, 16843487, 2130969220, 2130969221, 2130969362,
      	2130969363, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970065, 2130970066, 2130970067,
      	2130970071, 2130970110, 2130970111, 2130970112, 2130970114
       } ;

    public static int [] styleable112=
    {
      	2130969878, 2130969879, 2130969880
       } ;

    public static int [] styleable113=
    {
      	16843039, 2130968625, 2130968690, 2130968718, 2130968722, 2130968723, 2130969084,
      	2130969557
       } ;

    public static int [] styleable114=
    {
      	16842930, 16843126, 16843131, 16843362, 2130969694
       } ;

    public static int [] styleable115=
    {
      	16842960, 2130968966
       } ;

    /**
     * The same six values, in the same order, as styleable8. It is a separate array object, so
     * each one must be edited on its own.
     */
    public static int [] styleable116=
    {
      	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
       } ;

    /**
     * Holds only 16843161, which also appears in styleable9 and styleable10. Only position 0 is
     * valid.
     */
    public static int [] styleable117=
    {
      	16843161
       } ;

    public static int [] styleable118=
    {
      	2130969031
       } ;

    public static int [] styleable119=
    {
      	16843044, 16843045, 16843074, 2130969852, 2130969890, 2130969941, 2130969942, 2130969944,
      	2130970062, 2130970063, 2130970064, 2130970109, 2130970116, 2130970117
       } ;

    /**
     * Its single value, 2130970156, is the last element of both styleable76 and styleable78.
     */
    public static int [] styleable120=
    {
      	2130970156
       } ;

    public static int [] styleable121=
    {
      	16842754, 16842994, 16843087
       } ;

    public static int [] styleable122=
    {
      	2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951,
      	2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960,
      	2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969968, 2130969970, 2130969971,
      	2130969973
       } ;

    /**
     * Has 16 elements: nine on the first row and seven on the second. Valid positions run from 0
     * to 15.
     */
    public static int [] styleable123=
    {
      	16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      	16843108, 16843692, 16844165, 2130969200, 2130969209, 2130969983, 2130970038
       } ;

    public static int [] styleable124=
    {
      	2130970033
       } ;

    public static int [] styleable125=
    {
      	16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968784,
      	2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
      	2130968794, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969093, 2130969094,
      	2130969095, 2130969096, 2130969097, 2130969098, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
      	2130969108, 2130969109, 2130969132, 2130969226, 2130969227, 2130969228, 2130969229, 2130969237, 2130969238,
      	2130969239, 2130969240, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969679, 2130969680,
      	2130969681, 2130969696, 2130969697, 2130969698, 2130969813, 2130969816, 2130969906, 2130969907, 2130969908,
      	2130969909, 2130969910, 2130969935, 2130969936, 2130969937
       } ;

    public static int [] styleable126=
    {
      	16842804, 2130969099, 2130969100
       } ;

    public static int [] styleable127=
    {
      	16842927, 16843072, 2130968803, 2130968893, 2130968894, 2130968969, 2130968970,
      	2130968971, 2130968972, 2130968973, 2130968974, 2130969483, 2130969485, 2130969558, 2130969572, 2130969622,
      	2130969623, 2130969694, 2130969930, 2130969932, 2130969933, 2130970076, 2130970080, 2130970081, 2130970082,
      	2130970083, 2130970084, 2130970085, 2130970087, 2130970088
       } ;

    public static int [] styleable128=
    {
      	16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968722
       } ;

    /**
     * Has twelve elements, from 16843552 up to 2130970118. Nearly all of them also appear, in the
     * same order, within styleable35 and styleable38.
     */
    public static int [] styleable129=
    {
      	16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      	16843770, 16843840, 2130970118
       } ;

    public static int [] styleable130=
    {
      	16842960, 2130968708, 2130968962, 2130968963, 2130969075, 2130969372, 2130969610,
      	2130969669, 2130969899, 2130970121, 2130970123
       } ;

    public static int [] styleable131=
    {
      	2130968966, 2130969767, 2130969768, 2130969769, 2130969770
       } ;

    public static int [] styleable132=
    {
      	16842752, 16842970, 2130969654, 2130969657, 2130970053
       } ;

    public static int [] styleable133=
    {
      	16842964, 2130968722, 2130968723
       } ;

    /**
     * Holds only 16842948, which is also position 0 of styleable35, styleable36, styleable38,
     * styleable63 and styleable105.
     */
    public static int [] styleable134=
    {
      	16842948
       } ;

    /**
     * The last array in the class, with three ascending elements at positions 0 to 2. Like every
     * array here, it is created once during class initialization and can be changed through its
     * public field.
     */
    public static int [] styleable135=
    {
      	16842960, 16842994, 16842995
       } ;

}
