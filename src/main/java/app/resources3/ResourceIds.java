/*
 * Holds a fixed set of named integers and integer arrays as public static fields that the rest of
 * the program reads directly. The class has no methods, so all it does is supply these values and
 * fix when they are set. Every field is assigned by its initializer when the JVM initializes the
 * class, in the order written, on the first access to any of its static fields. No field is final,
 * so no value is a compile-time constant: readers in other classes fetch the current value at run
 * time, and any reassignment or array element write is seen by all of them. Each non-empty array
 * keeps its entries in strictly ascending order.
 */
package app.resources3;

/**
 * Being final, the class cannot be subclassed, and since no constructor is written the compiler
 * supplies a public no-argument one. An instance made that way carries no state, because every
 * field is static and belongs to the class. Values written by the initializers below are visible
 * to all threads once class initialization completes, but a later plain assignment to any field
 * has no such cross-thread guarantee without synchronization.
 */
public final class ResourceIds {

    /**
     * Each valueN field starts somewhere from 0 to 123, and nothing in this class changes it
     * afterwards. Suppose another class's static initializer reads this field during a cycle of
     * class initialization, before this line has run. It then sees the default 0 rather than 5, so
     * the order in which classes first touch each other matters.
     */
    public static int value1 = 5;

    /**
     * value2, value11 and value14 all start at 3 but are separate variables. Assigning 4 to value2
     * leaves value11 and value14 at 3, so two fields with equal numbers are never linked.
     */
    public static int value2 = 3;

    /**
     * The initializer writes 0, which is also the default a static int holds before
     * initialization. A read made too early in an initialization cycle therefore gives the same
     * answer as a read made afterwards, which is not true of value1.
     */
    public static int value3 = 0;

    /**
     * None of these fields is final, so none is a constant expression. That means a switch
     * statement cannot use value4, or any other field here, as a case label; code that branches on
     * these numbers has to compare with == at run time.
     */
    public static int value4 = 14;

    public static int value5 = 18;

    public static int value6 = 8;

    /**
     * value7, value85 and value365 all start at 95. An == comparison against any one of them
     * matches the other two as well, until one of the three is reassigned.
     */
    public static int value7 = 95;

    public static int value8 = 7;

    public static int value9 = 88;

    public static int value10 = 60;

    public static int value11 = 3;

    public static int value12 = 0;

    public static int value13 = 83;

    public static int value14 = 3;

    public static int value15 = 10;

    public static int value16 = 0;

    public static int value17 = 4;

    public static int value18 = 15;

    public static int value19 = 11;

    public static int value20 = 24;

    public static int value21 = 25;

    /**
     * Four fields start at 66: value22, value103, value181 and value336. Looking up which field
     * holds a given number is therefore not one-to-one, and a reverse lookup built from these
     * fields would have to keep all four names or choose one.
     */
    public static int value22 = 66;

    public static int value23 = 6;

    public static int value24 = 2;

    public static int value25 = 94;

    public static int value26 = 19;

    public static int value27 = 14;

    public static int value28 = 7;

    public static int value29 = 8;

    public static int value30 = 6;

    /**
     * value31 is another field that starts at 0. With value3, value12 and value16 before it, at
     * least four fields share that start.
     */
    public static int value31 = 0;

    public static int value32 = 15;

    public static int value33 = 1;

    public static int value34 = 11;

    public static int value35 = 54;

    public static int value36 = 6;

    public static int value37 = 10;

    public static int value38 = 5;

    public static int value39 = 2;

    public static int value40 = 1;

    public static int value41 = 30;

    public static int value42 = 5;

    public static int value43 = 51;

    public static int value44 = 40;

    public static int value45 = 2;

    public static int value46 = 6;

    public static int value47 = 1;

    public static int value48 = 91;

    public static int value49 = 13;

    public static int value50 = 7;

    public static int value51 = 4;

    public static int value52 = 7;

    public static int value53 = 85;

    public static int value54 = 34;

    public static int value55 = 90;

    public static int value56 = 65;

    /**
     * value57, value205 and value372 all start at 102, one below value92's 103.
     */
    public static int value57 = 102;

    public static int value58 = 15;

    public static int value59 = 4;

    public static int value60 = 10;

    public static int value61 = 1;

    public static int value62 = 10;

    public static int value63 = 19;

    public static int value64 = 2;

    public static int value65 = 13;

    public static int value66 = 1;

    public static int value67 = 100;

    public static int value68 = 6;

    public static int value69 = 8;

    public static int value70 = 64;

    public static int value71 = 13;

    public static int value72 = 10;

    public static int value73 = 67;

    public static int value74 = 67;

    public static int value75 = 71;

    public static int value76 = 65;

    public static int value77 = 0;

    public static int value78 = 9;

    public static int value79 = 8;

    public static int value80 = 24;

    public static int value81 = 34;

    public static int value82 = 12;

    public static int value83 = 39;

    public static int value84 = 15;

    /**
     * value85 through value108 form a stretch of 24 fields whose starts all lie between 63 and
     * 103, and no number repeats inside that stretch. value92 at 103 is the largest and value107
     * at 63 the smallest.
     */
    public static int value85 = 95;

    public static int value86 = 98;

    public static int value87 = 93;

    public static int value88 = 78;

    public static int value89 = 86;

    public static int value90 = 99;

    public static int value91 = 96;

    public static int value92 = 103;

    public static int value93 = 97;

    public static int value94 = 81;

    public static int value95 = 94;

    public static int value96 = 73;

    public static int value97 = 83;

    public static int value98 = 71;

    public static int value99 = 79;

    public static int value100 = 80;

    public static int value101 = 77;

    public static int value102 = 76;

    public static int value103 = 66;

    public static int value104 = 67;

    public static int value105 = 74;

    public static int value106 = 68;

    public static int value107 = 63;

    public static int value108 = 64;

    public static int value109 = 6;

    /**
     * value110 starts at 111, as does value403; value217 and value410 share 112, and value218 and
     * value414 share 113.
     */
    public static int value110 = 111;

    public static int value111 = 104;

    public static int value112 = 20;

    public static int value113 = 89;

    public static int value114 = 110;

    public static int value115 = 85;

    public static int value116 = 91;

    public static int value117 = 92;

    public static int value118 = 84;

    public static int value119 = 75;

    public static int value120 = 90;

    public static int value121 = 4;

    public static int value122 = 33;

    public static int value123 = 2;

    public static int value124 = 82;

    public static int value125 = 1;

    public static int value126 = 12;

    public static int value127 = 70;

    public static int value128 = 14;

    /**
     * value129 and value130 both start at 0, side by side. As with value3, an early read during an
     * initialization cycle cannot be told apart from the assigned value.
     */
    public static int value129 = 0;

    public static int value130 = 0;

    public static int value131 = 17;

    public static int value132 = 9;

    public static int value133 = 89;

    public static int value134 = 3;

    public static int value135 = 14;

    public static int value136 = 22;

    public static int value137 = 1;

    public static int value138 = 3;

    public static int value139 = 5;

    public static int value140 = 22;

    public static int value141 = 11;

    public static int value142 = 10;

    public static int value143 = 3;

    public static int value144 = 7;

    public static int value145 = 7;

    public static int value146 = 16;

    public static int value147 = 43;

    public static int value148 = 9;

    public static int value149 = 0;

    public static int value150 = 6;

    public static int value151 = 77;

    public static int value152 = 87;

    public static int value153 = 0;

    public static int value154 = 72;

    public static int value155 = 1;

    public static int value156 = 18;

    public static int value157 = 23;

    public static int value158 = 4;

    public static int value159 = 1;

    public static int value160 = 7;

    public static int value161 = 5;

    public static int value162 = 73;

    public static int value163 = 68;

    public static int value164 = 20;

    public static int value165 = 7;

    public static int value166 = 4;

    public static int value167 = 3;

    public static int value168 = 26;

    public static int value169 = 31;

    public static int value170 = 1;

    public static int value171 = 6;

    public static int value172 = 17;

    public static int value173 = 12;

    public static int value174 = 26;

    public static int value175 = 10;

    public static int value176 = 69;

    public static int value177 = 78;

    public static int value178 = 17;

    public static int value179 = 3;

    public static int value180 = 15;

    public static int value181 = 66;

    public static int value182 = 1;

    public static int value183 = 6;

    public static int value184 = 2;

    public static int value185 = 9;

    public static int value186 = 6;

    public static int value187 = 11;

    public static int value188 = 75;

    public static int value189 = 4;

    public static int value190 = 62;

    public static int value191 = 17;

    public static int value192 = 10;

    public static int value193 = 9;

    public static int value194 = 7;

    public static int value195 = 4;

    public static int value196 = 5;

    public static int value197 = 8;

    public static int value198 = 32;

    public static int value199 = 21;

    public static int value200 = 2;

    public static int value201 = 0;

    public static int value202 = 0;

    public static int value203 = 16;

    public static int value204 = 29;

    public static int value205 = 102;

    public static int value206 = 48;

    public static int value207 = 1;

    public static int value208 = 5;

    public static int value209 = 3;

    public static int value210 = 9;

    public static int value211 = 3;

    public static int value212 = 103;

    public static int value213 = 13;

    public static int value214 = 2;

    public static int value215 = 56;

    public static int value216 = 106;

    /**
     * value216 through value228 mix starts above 100, such as 106, 112, 113, 105 and 107, with
     * small ones such as value221 at 3 and value224 at 1. Neighbouring fields therefore need not
     * hold nearby numbers.
     */
    public static int value217 = 112;

    public static int value218 = 113;

    public static int value219 = 80;

    public static int value220 = 105;

    public static int value221 = 3;

    public static int value222 = 107;

    public static int value223 = 4;

    public static int value224 = 1;

    public static int value225 = 12;

    public static int value226 = 107;

    public static int value227 = 105;

    public static int value228 = 114;

    public static int value229 = 65;

    public static int value230 = 0;

    public static int value231 = 4;

    public static int value232 = 12;

    public static int value233 = 24;

    public static int value234 = 7;

    public static int value235 = 3;

    public static int value236 = 11;

    public static int value237 = 1;

    public static int value238 = 1;

    public static int value239 = 56;

    public static int value240 = 46;

    public static int value241 = 12;

    public static int value242 = 10;

    public static int value243 = 2;

    public static int value244 = 10;

    public static int value245 = 9;

    public static int value246 = 8;

    public static int value247 = 17;

    public static int value248 = 2;

    public static int value249 = 106;

    public static int value250 = 101;

    public static int value251 = 2;

    public static int value252 = 5;

    public static int value253 = 47;

    public static int value254 = 98;

    public static int value255 = 69;

    public static int value256 = 41;

    public static int value257 = 17;

    public static int value258 = 9;

    public static int value259 = 19;

    public static int value260 = 7;

    public static int value261 = 45;

    public static int value262 = 50;

    public static int value263 = 15;

    public static int value264 = 109;

    public static int value265 = 108;

    /**
     * value266 through value274 start at 0 through 8, each one more than the field before it. The
     * run breaks at value275, which starts at 13 rather than 9.
     */
    public static int value266 = 0;

    public static int value267 = 1;

    public static int value268 = 2;

    public static int value269 = 3;

    public static int value270 = 4;

    public static int value271 = 5;

    public static int value272 = 6;

    public static int value273 = 7;

    public static int value274 = 8;

    public static int value275 = 13;

    public static int value276 = 14;

    public static int value277 = 15;

    public static int value278 = 16;

    public static int value279 = 17;

    public static int value280 = 18;

    public static int value281 = 19;

    public static int value282 = 20;

    public static int value283 = 21;

    public static int value284 = 22;

    public static int value285 = 23;

    public static int value286 = 24;

    public static int value287 = 25;

    public static int value288 = 26;

    /**
     * value275 through value288 rise by ones from 13 to 26, but this field starts at 28, so no
     * field in the run holds 27. value289 through value294 then rise by ones again, up to 33.
     */
    public static int value289 = 28;

    public static int value290 = 29;

    public static int value291 = 30;

    public static int value292 = 31;

    public static int value293 = 32;

    public static int value294 = 33;

    /**
     * value295 skips 34 and starts at 35. value296 then jumps to 54, before value297 and value298
     * take 55 and 56.
     */
    public static int value295 = 35;

    public static int value296 = 54;

    public static int value297 = 55;

    public static int value298 = 56;

    public static int value299 = 28;

    public static int value300 = 21;

    public static int value301 = 8;

    public static int value302 = 5;

    public static int value303 = 23;

    public static int value304 = 10;

    public static int value305 = 96;

    public static int value306 = 81;

    public static int value307 = 92;

    public static int value308 = 31;

    public static int value309 = 38;

    public static int value310 = 97;

    public static int value311 = 6;

    public static int value312 = 17;

    public static int value313 = 42;

    public static int value314 = 87;

    public static int value315 = 88;

    public static int value316 = 59;

    public static int value317 = 57;

    public static int value318 = 58;

    public static int value319 = 13;

    public static int value320 = 72;

    public static int value321 = 70;

    public static int value322 = 69;

    public static int value323 = 1;

    public static int value324 = 0;

    public static int value325 = 30;

    public static int value326 = 104;

    public static int value327 = 82;

    public static int value328 = 8;

    /**
     * value329 begins a run that rises by one per field, from 59 up to 102 at value372. Anywhere
     * in that run a field starts at its index minus 270; for example, value350 starts at 80.
     */
    public static int value329 = 59;

    public static int value330 = 60;

    public static int value331 = 61;

    public static int value332 = 62;

    public static int value333 = 63;

    public static int value334 = 64;

    public static int value335 = 65;

    public static int value336 = 66;

    public static int value337 = 67;

    public static int value338 = 68;

    public static int value339 = 69;

    public static int value340 = 70;

    public static int value341 = 71;

    public static int value342 = 72;

    public static int value343 = 73;

    public static int value344 = 74;

    public static int value345 = 75;

    public static int value346 = 76;

    public static int value347 = 77;

    public static int value348 = 78;

    public static int value349 = 79;

    public static int value350 = 80;

    public static int value351 = 81;

    public static int value352 = 82;

    public static int value353 = 83;

    public static int value354 = 84;

    public static int value355 = 85;

    public static int value356 = 86;

    public static int value357 = 87;

    public static int value358 = 88;

    public static int value359 = 89;

    public static int value360 = 90;

    public static int value361 = 91;

    public static int value362 = 92;

    public static int value363 = 93;

    public static int value364 = 94;

    public static int value365 = 95;

    public static int value366 = 96;

    public static int value367 = 97;

    public static int value368 = 98;

    public static int value369 = 99;

    public static int value370 = 100;

    public static int value371 = 101;

    public static int value372 = 102;

    /**
     * value373 starts at 104, not 103, so the index-minus-270 pattern of the run above ends one
     * field earlier. From value373 to value378 each field starts at its index minus 269, giving
     * 109 for value378.
     */
    public static int value373 = 104;

    public static int value374 = 105;

    public static int value375 = 106;

    public static int value376 = 107;

    public static int value377 = 108;

    public static int value378 = 109;

    /**
     * value379 starts at 49 and is followed by value380 at 0. The by-one run above gives no hint
     * of the next value.
     */
    public static int value379 = 49;

    public static int value380 = 0;

    public static int value381 = 16;

    public static int value382 = 6;

    public static int value383 = 5;

    public static int value384 = 6;

    public static int value385 = 8;

    public static int value386 = 16;

    public static int value387 = 3;

    public static int value388 = 5;

    public static int value389 = 11;

    public static int value390 = 62;

    public static int value391 = 7;

    public static int value392 = 32;

    public static int value393 = 29;

    public static int value394 = 0;

    public static int value395 = 4;

    public static int value396 = 5;

    public static int value397 = 3;

    public static int value398 = 4;

    public static int value399 = 8;

    public static int value400 = 4;

    public static int value401 = 11;

    public static int value402 = 2;

    public static int value403 = 111;

    public static int value404 = 0;

    public static int value405 = 33;

    public static int value406 = 1;

    public static int value407 = 61;

    public static int value408 = 5;

    public static int value409 = 16;

    public static int value410 = 112;

    public static int value411 = 28;

    public static int value412 = 9;

    public static int value413 = 8;

    public static int value414 = 113;

    public static int value415 = 4;

    /**
     * value416 starts at 114 and value417 at 116, so no field between them holds 115. The numbers
     * 116 to 123 are then spread over value417 to value427, with other starts such as value419 at
     * 0 and value421 at 13 in between; value427 at 123 is the largest start in the class.
     */
    public static int value416 = 114;

    public static int value417 = 116;

    public static int value418 = 117;

    public static int value419 = 0;

    public static int value420 = 118;

    public static int value421 = 13;

    public static int value422 = 119;

    public static int value423 = 19;

    public static int value424 = 120;

    public static int value425 = 121;

    public static int value426 = 122;

    public static int value427 = 123;

    public static int value428 = 53;

    public static int value429 = 23;

    public static int value430 = 9;

    public static int value431 = 9;

    public static int value432 = 18;

    public static int value433 = 0;

    public static int value434 = 64;

    public static int value435 = 101;

    public static int value436 = 11;

    public static int value437 = 71;

    public static int value438 = 13;

    public static int value439 = 0;

    public static int value440 = 22;

    public static int value441 = 1;

    /**
     * value441 through value446 start at 1 through 6, each equal to its index minus 440. value447
     * then jumps to 14.
     */
    public static int value442 = 2;

    public static int value443 = 3;

    public static int value444 = 4;

    public static int value445 = 5;

    public static int value446 = 6;

    public static int value447 = 14;

    public static int value448 = 15;

    public static int value449 = 16;

    public static int value450 = 18;

    public static int value451 = 8;

    public static int value452 = 17;

    public static int value453 = 18;

    public static int value454 = 19;

    public static int value455 = 22;

    public static int value456 = 12;

    public static int value457 = 55;

    public static int value458 = 79;

    public static int value459 = 9;

    public static int value460 = 74;

    public static int value461 = 27;

    public static int value462 = 20;

    public static int value463 = 25;

    public static int value464 = 26;

    public static int value465 = 1;

    public static int value466 = 13;

    public static int value467 = 55;

    public static int value468 = 4;

    public static int value469 = 18;

    public static int value470 = 28;

    public static int value471 = 9;

    public static int value472 = 0;

    public static int value473 = 1;

    public static int value474 = 52;

    public static int value475 = 8;

    public static int value476 = 3;

    public static int value477 = 2;

    public static int value478 = 0;

    public static int value479 = 20;

    public static int value480 = 18;

    public static int value481 = 12;

    public static int value482 = 3;

    public static int value483 = 44;

    public static int value484 = 14;

    public static int value485 = 25;

    public static int value486 = 7;

    public static int value487 = 76;

    public static int value488 = 18;

    public static int value489 = 57;

    public static int value490 = 14;

    public static int value491 = 60;

    public static int value492 = 0;

    public static int value493 = 11;

    public static int value494 = 58;

    public static int value495 = 4;

    public static int value496 = 68;

    public static int value497 = 27;

    public static int value498 = 29;

    public static int value499 = 7;

    public static int value500 = 5;

    public static int value501 = 30;

    public static int value502 = 6;

    public static int value503 = 2;

    public static int value504 = 2;

    public static int value505 = 0;

    public static int value506 = 54;

    public static int value507 = 0;

    public static int value508 = 31;

    public static int value509 = 32;

    public static int value510 = 5;

    public static int value511 = 8;

    public static int value512 = 4;

    public static int value513 = 1;

    public static int value514 = 10;

    /**
     * value515 through value538 rise by one from 33 to 56, each field starting at its index minus
     * 482. value527, for example, starts at 45.
     */
    public static int value515 = 33;

    public static int value516 = 34;

    public static int value517 = 35;

    public static int value518 = 36;

    public static int value519 = 37;

    public static int value520 = 38;

    public static int value521 = 39;

    public static int value522 = 40;

    public static int value523 = 41;

    public static int value524 = 42;

    public static int value525 = 43;

    public static int value526 = 44;

    public static int value527 = 45;

    public static int value528 = 46;

    public static int value529 = 47;

    public static int value530 = 48;

    public static int value531 = 49;

    public static int value532 = 50;

    public static int value533 = 51;

    public static int value534 = 52;

    public static int value535 = 53;

    public static int value536 = 54;

    public static int value537 = 55;

    public static int value538 = 56;

    /**
     * value539 starts at 27 and ends the run above. It is followed by small starts (15, 2, 3) and
     * then 57 and 58 at value543 and value544.
     */
    public static int value539 = 27;

    public static int value540 = 15;

    public static int value541 = 2;

    public static int value542 = 3;

    public static int value543 = 57;

    public static int value544 = 58;

    public static int value545 = 11;

    public static int value546 = 100;

    public static int value547 = 59;

    public static int value548 = 60;

    /**
     * value547 through value549 start at 59, 60 and 61, the same three numbers that value329
     * through value331 hold.
     */
    public static int value549 = 61;

    /**
     * Holds 29 entries in ascending order, as java.util.Arrays.binarySearch requires; a new entry
     * must go in its sorted place for such a search to stay correct. The six numbers 2130968969 to
     * 2130968974 also appear, in the same order, inside ids69.
     */
    public static int[] ids1 = { 2130968712, 2130968720, 2130968721, 2130968969,
            2130968970, 2130968971, 2130968972, 2130968973, 2130968974,
            2130969018, 2130969041, 2130969042, 2130969084, 2130969225,
            2130969232, 2130969281, 2130969282, 2130969288, 2130969311,
            2130969335, 2130969483, 2130969625, 2130969694, 2130969702,
            2130969703, 2130969930, 2130969934, 2130970076, 2130970089, };

    /**
     * A one-element array; its only number is also the first entry of ids41.
     */
    public static int[] ids2 = { 16842931, };

    /**
     * Its single number also appears in ids18, ids19, ids22 and ids23, each time directly after
     * 16843040.
     */
    public static int[] ids3 = { 16843071, };

    /**
     * Has length 0. A loop over it runs no times, any index access throws
     * ArrayIndexOutOfBoundsException, and Arrays.binarySearch on it returns -1, the encoding of
     * insertion point 0.
     */
    public static int[] ids4 = {};

    /**
     * Five of its six entries also occur in ids1; only 2130968891 does not.
     */
    public static int[] ids5 = { 2130968712, 2130968720, 2130968891, 2130969225,
            2130969934, 2130970089, };

    /**
     * With two sorted entries, a binary search for a number that falls between them, such as
     * 2130969200, finds insertion point 1 and returns -2.
     */
    public static int[] ids6 = { 2130969130, 2130969318, };

    public static int[] ids7 = { 16842994, 2130968804, 2130968805, 2130969468,
            2130969469, 2130969619, 2130969853, 2130969868, };

    /**
     * Holds the same six numbers as ids63 in the same order, but each initializer creates its own
     * array. Arrays.equals on the two is true while == is false, and writing an element of one
     * leaves the other unchanged.
     */
    public static int[] postRepository = { 16843036, 16843156, 16843157,
            16843158, 16843532, 16843533, };

    /**
     * Its second entry, 16843161, is the only entry of ids64 and the first entry of ids8.
     */
    public static int[] accountStore = { 16842960, 16843161, };

    public static int[] ids8 = { 16843161, 16843849, 16843850, 16843851, };

    public static int[] ids9 = { 16843033, 2130969897, 2130970074, 2130970075, };

    public static int[] ids10 = { 16843074, 2130970068, 2130970069, 2130970070, };

    /**
     * Starts with 16842804, which is also the first entry of ids12; its other six entries do not
     * appear in ids12.
     */
    public static int[] ids11 = { 16842804, 16843117, 16843118, 16843119,
            16843120, 16843666, 16843667, };

    /**
     * Holds 22 entries. Its last four, 2130969200, 2130969209, 2130969983 and 2130970038, are also
     * the last four of ids67, in the same order.
     */
    public static int[] ids12 = { 16842804, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968707, 2130969061, 2130969062, 2130969063,
            2130969064, 2130969066, 2130969067, 2130969068, 2130969069,
            2130969088, 2130969162, 2130969200, 2130969209, 2130969367,
            2130969458, 2130969983, 2130970038, };

    public static int[] ids13 = { 16842839, 16842926, 2130968591, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
            2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968613,
            2130968614, 2130968615, 2130968616, 2130968617, 2130968618,
            2130968619, 2130968620, 2130968621, 2130968622, 2130968623,
            2130968628, 2130968674, 2130968675, 2130968676, 2130968677,
            2130968702, 2130968776, 2130968797, 2130968798, 2130968799,
            2130968800, 2130968801, 2130968807, 2130968808, 2130968836,
            2130968846, 2130968905, 2130968906, 2130968907, 2130968909,
            2130968910, 2130968911, 2130968912, 2130968929, 2130968931,
            2130968942, 2130968984, 2130969038, 2130969039, 2130969040,
            2130969047, 2130969052, 2130969073, 2130969074, 2130969078,
            2130969079, 2130969080, 2130969281, 2130969302, 2130969464,
            2130969465, 2130969466, 2130969467, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969474, 2130969475, 2130969476,
            2130969477, 2130969478, 2130969661, 2130969662, 2130969663,
            2130969693, 2130969695, 2130969746, 2130969750, 2130969751,
            2130969752, 2130969803, 2130969806, 2130969807, 2130969808,
            2130969884, 2130969885, 2130969943, 2130970006, 2130970008,
            2130970009, 2130970010, 2130970012, 2130970013, 2130970014,
            2130970015, 2130970026, 2130970027, 2130970095, 2130970096,
            2130970098, 2130970099, 2130970164, 2130970204, 2130970205,
            2130970206, 2130970207, 2130970208, 2130970209, 2130970210,
            2130970211, 2130970212, 2130970213, };

    public static int[] ids14 = { 2130968682, };

    /**
     * Ten numbers in a row, each one greater than the one before, so index i holds 2130968821 plus
     * i. Index 4, for example, holds 2130968825, and Arrays.binarySearch for that number returns
     * 4.
     */
    public static int[] ids15 = { 2130968821, 2130968822, 2130968823, 2130968824,
            2130968825, 2130968826, 2130968827, 2130968828, 2130968829,
            2130968830, };

    public static int[] ids16 = { 16843173, 16843551, 16844359, 2130968683,
            2130969360, };

    public static int[] ids17 = { 16843015, 2130968802, 2130968809, 2130968810, };

    /**
     * Its first 34 entries match those of ids22 position for position, up to 2130968964; at the
     * 35th this array has 2130968965 and ids22 has 2130969060. Both arrays end with the same four
     * entries, 2130970118, 2130970122, 2130970124 and 2130970169.
     */
    public static int[] ids18 = { 16842948, 16842960, 16842972, 16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968687,
            2130968688,
            2130968756,
            2130968757,
            2130968758,
            2130968832,
            2130968964,
            2130968965,
            2130969060,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969219,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969427,
            2130969428,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969441,
            2130969452,
            2130969613,
            2130969614,
            2130969669,
            2130969677,
            2130969686,
            2130969739,
            2130969740,
            2130969741,
            2130970118,
            2130970122,
            2130970124,
            2130970169, };

    /**
     * Includes every number from 2130969380 through 2130969425, a run of 46 values. So, counting
     * from the run's start, 2130969400 sits 20 places in.
     */
    public static int[] ids19 = { 16842948, 16842965, 16842966, 16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968756,
            2130968757,
            2130968758,
            2130968832,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968961,
            2130968964,
            2130968965,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969219,
            2130969371,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969427,
            2130969428,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969441,
            2130969446,
            2130969452, };

    /**
     * Four consecutive numbers, 2130969762 through 2130969765.
     */
    public static int[] ids20 = { 2130969762, 2130969763, 2130969764, 2130969765, };

    public static int[] ids21 = { 2130968967, 2130969682, };

    /**
     * Unlike ids18, it leaves out 2130968965 and some numbers in the run after 2130969382: it goes
     * straight from 2130969382 to 2130969386, for example. It also adds 2130969615 after
     * 2130969614.
     */
    public static int[] ids22 = { 16842948, 16842960, 16842972, 16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968687,
            2130968688,
            2130968756,
            2130968757,
            2130968758,
            2130968832,
            2130968964,
            2130969060,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969219,
            2130969380,
            2130969381,
            2130969382,
            2130969386,
            2130969390,
            2130969391,
            2130969392,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969409,
            2130969414,
            2130969415,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969427,
            2130969428,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969441,
            2130969452,
            2130969613,
            2130969614,
            2130969615,
            2130969669,
            2130969677,
            2130969686,
            2130969739,
            2130969740,
            2130969741,
            2130970118,
            2130970122,
            2130970124,
            2130970169, };

    /**
     * Differs from ids18 early on: after 16843072 it has 16843189 and 16843190 before 16843551. It
     * ends at 2130970124 without 2130970118 or 2130970169.
     */
    public static int[] ids23 = { 16842948, 16842960, 16842972, 16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968687,
            2130968688,
            2130968756,
            2130968757,
            2130968758,
            2130968832,
            2130968960,
            2130968964,
            2130968965,
            2130969035,
            2130969060,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969219,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969427,
            2130969428,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969441,
            2130969452,
            2130969613,
            2130969614,
            2130969669,
            2130969677,
            2130969686,
            2130969741,
            2130970122,
            2130970124, };

    /**
     * 2130969012 through 2130969017 run by ones and then skip 2130969018 before 2130969019 to
     * 2130969021, so the entry index and the number do not keep a fixed gap across the whole
     * array.
     */
    public static int[] ids24 = { 2130968700, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969019, 2130969020,
            2130969021, 2130969574, };

    public static int[] ids25 = { 2130968697, 2130968698, 2130968753, 2130968904,
            2130969065, 2130969214, 2130969883, 2130970055, };

    /**
     * Seven consecutive numbers, 2130969201 through 2130969207.
     */
    public static int[] ids26 = { 2130969201, 2130969202, 2130969203, 2130969204,
            2130969205, 2130969206, 2130969207, };

    public static int[] ids27 = { 16844082, 16844083, 16844095, 16844143,
            16844144, 2130969199, 2130969208, 2130969209, 2130969210,
            2130970130, };

    public static int[] ids28 = { 16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051, };

    public static int[] ids29 = { 16843173, 16844052, };

    public static int[] ids30 = { 2130968685, 2130968771, 2130968795, 2130968983,
            2130969009, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969651, 2130969779, 2130969782, 2130969786, 2130970178, };

    /**
     * Every entry of ids70 also appears here. This array adds 16843551 in front, and 2130969011,
     * 2130969213, 2130969613, 2130969615, 2130970122 and 2130970124 after 16843840.
     */
    public static int[] ids31 = { 16843551, 16843552, 16843553, 16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969011,
            2130969213,
            2130969613,
            2130969615,
            2130970118,
            2130970122,
            2130970124, };

    /**
     * Has 21 entries and matches ids37 in its first 16. It ends with 2130970180 through
     * 2130970184, while ids37 ends with 2130970179 through 2130970183.
     */
    public static int[] ids32 = { 16843551, 16843554, 16843555, 16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969011,
            2130969213,
            2130969613,
            2130969615,
            2130970122,
            2130970124,
            2130970180,
            2130970181,
            2130970182,
            2130970183,
            2130970184, };

    /**
     * Like ids4, ids34 and ids35, this has length 0. Each empty initializer still creates its own
     * array, so any two of these four compare unequal with == although Arrays.equals finds them
     * equal.
     */
    public static int[] ids33 = {};

    public static int[] ids34 = {};

    public static int[] ids35 = {};

    public static int[] ids36 = { 2130969011, 2130969060, 2130969213, 2130969357,
            2130969615, 2130969669, 2130969671, 2130969672, 2130969673,
            2130969674, 2130969871, 2130970122, };

    public static int[] ids37 = { 16843551, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
            2130969011, 2130969213, 2130969613, 2130969615, 2130970122,
            2130970124, 2130970179, 2130970180, 2130970181, 2130970182,
            2130970183, };

    public static int[] ids38 = { 2130969213, 2130969615, 2130969616, 2130969617,
            2130969639, 2130969641, 2130969642, 2130970126, 2130970127,
            2130970128, 2130970166, 2130970167, 2130970168, };

    /**
     * Leaves out 2130969414 and goes from 2130969413 straight to 2130969415, though ids18 and
     * ids19 include it.
     */
    public static int[] ids39 = { 16842948, 16842996, 16842997, 16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968756,
            2130968757,
            2130968758,
            2130968832,
            2130968964,
            2130968965,
            2130969219,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969427,
            2130969428,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969441,
            2130969452,
            2130969560,
            2130969567,
            2130969576,
            2130969580, };

    public static int[] ids40 = { 16842927, 16842948, 16843046, 16843047,
            16843048, 2130969042, 2130969050, 2130969571, 2130969847, };

    public static int[] ids41 = { 16842931, 16842996, 16842997, 16843137, };

    public static int[] ids42 = { 16843436, 16843437, };

    public static int[] ids43 = { 16842766, 16842960, 16843156, 16843230,
            16843231, 16843232, };

    public static int[] ids44 = { 16842754, 16842766, 16842960, 16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968604,
            2130968624,
            2130968626,
            2130968684,
            2130968968,
            2130969294,
            2130969295,
            2130969638,
            2130969841,
            2130970101, };

    public static int[] ids45 = { 16842926, 16843052, 16843053, 16843054,
            16843055,
            16843056,
            16843057,
            2130969699,
            2130969924, };

    /**
     * Six consecutive numbers, 2130969583 through 2130969588.
     */
    public static int[] ids46 = { 2130969583, 2130969584, 2130969585, 2130969586,
            2130969587, 2130969588, };

    public static int[] ids47 = { 2130968687, 2130968688, 2130969060, 2130969612,
            2130969614, 2130969669, 2130969739, 2130969740, 2130969741,
            2130970122, };

    /**
     * Eight consecutive numbers, 2130969602 through 2130969609, so index i holds 2130969602 plus
     * i.
     */
    public static int[] ids48 = { 2130969602, 2130969603, 2130969604, 2130969605,
            2130969606, 2130969607, 2130969608, 2130969609, };

    public static int[] ids49 = { 2130969640, 2130969643, };

    /**
     * Shares 16842901, 16842902, 16842903, 16843087, 16843108, 16843692, 2130968773, 2130968774,
     * 2130970039 and 2130970040 with ids68.
     */
    public static int[] ids50 = { 16842901, 16842902, 16842903, 16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968773,
            2130968774,
            2130969788,
            2130970021,
            2130970022,
            2130970023,
            2130970024,
            2130970025,
            2130970039,
            2130970040,
            2130970043,
            2130970044,
            2130970049,
            2130970050,
            2130970051,
            2130970052, };

    public static int[] ids51 = { 2130968693, 2130969010, 2130969371, 2130969590,
            2130969613, 2130969849, };

    public static int[] ids52 = { 2130969028, 2130969372, };

    public static int[] ids53 = { 2130969979, 2130969980, 2130969981, };

    public static int[] ids54 = { 2130968878, 2130969977, };

    public static int[] ids55 = { 2130968701, 2130969056, 2130969057, 2130969058,
            2130969456, 2130969556, 2130969566, 2130969618, 2130969628,
            2130969645, 2130969778, 2130969891, 2130969892, 2130969893,
            2130969894, 2130969895, 2130970105, 2130970106, 2130970107, };

    public static int[] ids56 = { 16843126, 16843465, 2130969650, };

    public static int[] ids57 = { 2130969911, };

    public static int[] ids58 = { 16842972, 16843551, 2130969414, 2130969613,
            2130970169, };

    public static int[] ids59 = { 2130969652, 2130969658, };

    public static int[] ids60 = { 16842970, 16843039, 16843296, 16843364,
            2130968884,
            2130968959,
            2130969030,
            2130969217,
            2130969297,
            2130969370,
            2130969742,
            2130969743,
            2130969801,
            2130969802,
            2130969929,
            2130969938,
            2130970170, };

    public static int[] ids61 = { 16842930, 16843126, 16843131, 16843362,
            2130969694, };

    public static int[] ids62 = { 16842960, 2130968966, };

    /**
     * A separate array with the same contents as postRepository; see there for how the two relate.
     */
    public static int[] ids63 = { 16843036, 16843156, 16843157, 16843158,
            16843532, 16843533, };

    public static int[] ids64 = { 16843161, };

    public static int[] ids65 = { 2130969031, };

    public static int[] ids66 = { 16843044, 16843045, 16843074, 2130969852,
            2130969890, 2130969941, 2130969942, 2130969944, 2130970062,
            2130970063, 2130970064, 2130970109, 2130970116, 2130970117, };

    public static int[] ids67 = { 16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
            16843692,
            16844165,
            2130969200,
            2130969209,
            2130969983,
            2130970038, };

    public static int[] ids68 = { 16842901, 16842902, 16842903, 16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968773,
            2130968774,
            2130970029,
            2130970039,
            2130970040, };

    public static int[] ids69 = { 16842927, 16843072, 2130968803, 2130968893,
            2130968894, 2130968969, 2130968970, 2130968971, 2130968972,
            2130968973, 2130968974, 2130969483, 2130969485, 2130969558,
            2130969572, 2130969622, 2130969623, 2130969694, 2130969930,
            2130969932, 2130969933, 2130970076, 2130970080, 2130970081,
            2130970082, 2130970083, 2130970084, 2130970085, 2130970087,
            2130970088, };

    /**
     * Twelve entries, all also present in ids31, in the same relative order.
     */
    public static int[] ids70 = { 16843552, 16843553, 16843554, 16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130970118, };

    public static int[] ids71 = { 16842960, 2130968708, 2130968962, 2130968963,
            2130969075, 2130969372, 2130969610, 2130969669, 2130969899,
            2130970121, 2130970123, };

    public static int[] ids72 = { 2130968966, 2130969767, 2130969768, 2130969769,
            2130969770, };

    public static int[] ids73 = { 16842752, 16842970, 2130969654, 2130969657,
            2130970053, };

    public static int[] ids74 = { 16842964, 2130968722, 2130968723, };

    public static int[] ids75 = { 16842960, 16842994, 16842995, };

    public static int[] ids76 = { 16842960, 2130968588, 2130968589, 2130968877,
            2130969075, 2130969298, 2130969299, 2130969610, 2130969615,
            2130969644, 2130969669, 2130969812, 2130970121, 2130970152,
            2130970165, };

    /**
     * Its single entry, 2130968961, also appears in ids19.
     */
    public static int[] ids77 = { 2130968961, };
}
