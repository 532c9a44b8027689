/*
 * Gathers 590 public, non-final int ids, each starting at the literal in its own name, followed by
 * thirty final ids read from R: twenty-nine from R.layout and one from R.string. The numbered
 * fields are not constants, so javac does not inline them. Each read fetches the current value,
 * and an assignment anywhere in the program is seen by every later reader on the same thread. All
 * fields are set by the class initializer in declaration order on first use of the class, and no
 * method here reads or writes them.
 */
package app.resources;

import com.talrotix.gpark.R;

/**
 * The class is final and declares no constructor, so javac supplies a public no-argument one. An
 * instance carries no state, because every field is static.
 */
public final class MainResourceIds {

    /**
     * The name is only a label fixed at compile time. If code assigns a new value to this field,
     * the field and its name no longer agree, so anything that needs the id must read the field
     * rather than parse the digits of the name.
     */
    public static int resourceId2131559167 = 2131559167;

    public static int resourceId2131559202 = 2131559202;

    public static int resourceId2131559132 = 2131559132;

    public static int resourceId2131559208 = 2131559208;

    /**
     * Declaration order does not follow numeric order. The fields holding 2131559167 and
     * 2131559208 come before this one, which holds 2131558718, so nothing may assume the fields
     * ascend or that a neighbouring field holds a neighbouring value.
     */
    public static int resourceId2131558718 = 2131558718;

    public static int resourceId2131558712 = 2131558712;

    public static int resourceId2131558769 = 2131558769;

    public static int resourceId2131558711 = 2131558711;

    public static int resourceId2131558763 = 2131558763;

    public static int resourceId2131558740 = 2131558740;

    public static int resourceId2131558931 = 2131558931;

    public static int resourceId2131558852 = 2131558852;

    public static int resourceId2131558760 = 2131558760;

    public static int resourceId2131558707 = 2131558707;

    public static int resourceId2131559093 = 2131559093;

    /**
     * The fields are neither volatile nor guarded by a lock. Under the Java memory model, a value
     * written to one of them on one thread is not guaranteed to be visible to another thread
     * without some other synchronization between them.
     */
    public static int resourceId2131558887 = 2131558887;

    public static int resourceId2131559225 = 2131559225;

    public static int resourceId2131559203 = 2131559203;

    public static int resourceId2131558715 = 2131558715;

    public static int resourceId2131558829 = 2131558829;

    public static int resourceId2131558724 = 2131558724;

    public static int resourceId2131558725 = 2131558725;

    public static int resourceId2131558743 = 2131558743;

    public static int resourceId2131559231 = 2131559231;

    public static int resourceId2131558768 = 2131558768;

    public static int resourceId2131559091 = 2131559091;

    public static int resourceId2131558786 = 2131558786;

    public static int resourceId2131559210 = 2131559210;

    public static int resourceId2131558904 = 2131558904;

    public static int resourceId2131558859 = 2131558859;

    public static int resourceId2131558860 = 2131558860;

    public static int resourceId2131558896 = 2131558896;

    public static int resourceId2131558910 = 2131558910;

    public static int resourceId2131558905 = 2131558905;

    public static int resourceId2131559226 = 2131559226;

    public static int resourceId2131559198 = 2131559198;

    public static int resourceId2131559236 = 2131559236;

    public static int resourceId2131558734 = 2131558734;

    public static int resourceId2131558862 = 2131558862;

    public static int resourceId2131558838 = 2131558838;

    public static int resourceId2131558813 = 2131558813;

    public static int resourceId2131559177 = 2131559177;

    public static int resourceId2131558955 = 2131558955;

    public static int resourceId2131558857 = 2131558857;

    public static int resourceId2131559019 = 2131559019;

    public static int resourceId2131558965 = 2131558965;

    public static int resourceId2131559227 = 2131559227;

    public static int resourceId2131558809 = 2131558809;

    /**
     * Every id is a plain int, so the type system does not separate one kind of id from another.
     * Any of these fields can be passed wherever an int is accepted, and two fields holding equal
     * values compare equal with ==.
     */
    public static int resourceId2131558705 = 2131558705;

    public static int resourceId2131558766 = 2131558766;

    public static int resourceId2131558713 = 2131558713;

    public static int resourceId2131559185 = 2131559185;

    public static int resourceId2131559232 = 2131559232;

    public static int resourceId2131558761 = 2131558761;

    public static int resourceId2131558733 = 2131558733;

    public static int resourceId2131558765 = 2131558765;

    public static int resourceId2131558742 = 2131558742;

    public static int resourceId2131558775 = 2131558775;

    public static int resourceId2131558782 = 2131558782;

    public static int resourceId2131558918 = 2131558918;

    public static int resourceId2131558938 = 2131558938;

    public static int resourceId2131559096 = 2131559096;

    public static int resourceId2131558876 = 2131558876;

    public static int resourceId2131558843 = 2131558843;

    public static int resourceId2131558871 = 2131558871;

    public static int resourceId2131559172 = 2131559172;

    public static int resourceId2131558832 = 2131558832;

    public static int resourceId2131559191 = 2131559191;

    public static int resourceId2131559168 = 2131559168;

    public static int resourceId2131558796 = 2131558796;

    public static int resourceId2131558773 = 2131558773;

    public static int resourceId2131558801 = 2131558801;

    public static int resourceId2131558936 = 2131558936;

    public static int resourceId2131559080 = 2131559080;

    public static int resourceId2131558846 = 2131558846;

    public static int resourceId2131558900 = 2131558900;

    public static int resourceId2131559083 = 2131559083;

    public static int resourceId2131558744 = 2131558744;

    public static int resourceId2131558748 = 2131558748;

    public static int resourceId2131559222 = 2131559222;

    public static int resourceId2131559081 = 2131559081;

    public static int resourceId2131558827 = 2131558827;

    public static int resourceId2131558803 = 2131558803;

    public static int resourceId2131558791 = 2131558791;

    public static int resourceId2131558959 = 2131558959;

    public static int resourceId2131558845 = 2131558845;

    public static int resourceId2131558964 = 2131558964;

    public static int resourceId2131558942 = 2131558942;

    /**
     * From here to the field holding 2131558639, twenty-four fields hold values between 2131558638
     * and 2131558689, declared in no numeric order. For example, 2131558681 comes first and
     * 2131558638 comes last but one.
     */
    public static int resourceId2131558681 = 2131558681;

    public static int resourceId2131558684 = 2131558684;

    public static int resourceId2131558679 = 2131558679;

    public static int resourceId2131558653 = 2131558653;

    public static int resourceId2131558672 = 2131558672;

    public static int resourceId2131558685 = 2131558685;

    public static int resourceId2131558682 = 2131558682;

    public static int resourceId2131558689 = 2131558689;

    public static int resourceId2131558683 = 2131558683;

    public static int resourceId2131558656 = 2131558656;

    public static int resourceId2131558680 = 2131558680;

    public static int resourceId2131558648 = 2131558648;

    public static int resourceId2131558669 = 2131558669;

    public static int resourceId2131558646 = 2131558646;

    public static int resourceId2131558654 = 2131558654;

    public static int resourceId2131558655 = 2131558655;

    public static int resourceId2131558652 = 2131558652;

    public static int resourceId2131558651 = 2131558651;

    public static int resourceId2131558641 = 2131558641;

    public static int resourceId2131558642 = 2131558642;

    public static int resourceId2131558649 = 2131558649;

    public static int resourceId2131558643 = 2131558643;

    public static int resourceId2131558638 = 2131558638;

    public static int resourceId2131558639 = 2131558639;

    /**
     * Because these are public fields rather than constants, code that reads them by reflection
     * through Class.getField with the field's name gets the current value. Class.getFields
     * promises no particular order, so declaration order cannot be recovered that way.
     */
    public static int resourceId2131558703 = 2131558703;

    public static int resourceId2131558710 = 2131558710;

    public static int resourceId2131558697 = 2131558697;

    public static int resourceId2131558690 = 2131558690;

    public static int resourceId2131558720 = 2131558720;

    public static int resourceId2131558675 = 2131558675;

    public static int resourceId2131558696 = 2131558696;

    public static int resourceId2131558671 = 2131558671;

    public static int resourceId2131558677 = 2131558677;

    public static int resourceId2131558678 = 2131558678;

    public static int resourceId2131558670 = 2131558670;

    public static int resourceId2131558752 = 2131558752;

    public static int resourceId2131558676 = 2131558676;

    public static int resourceId2131558815 = 2131558815;

    public static int resourceId2131558732 = 2131558732;

    public static int resourceId2131558930 = 2131558930;

    public static int resourceId2131558875 = 2131558875;

    public static int resourceId2131558668 = 2131558668;

    public static int resourceId2131559163 = 2131559163;

    public static int resourceId2131558702 = 2131558702;

    /**
     * This field holds the smallest value in the class, 2131558428. The largest, 2131559237, is
     * declared further down. The values therefore fall in a range of 810 possible numbers, more
     * than the 590 fields, so they cannot all be consecutive.
     */
    public static int resourceId2131558428 = 2131558428;

    public static int resourceId2131558830 = 2131558830;

    public static int resourceId2131558810 = 2131558810;

    public static int resourceId2131558747 = 2131558747;

    public static int resourceId2131558714 = 2131558714;

    public static int resourceId2131559173 = 2131559173;

    public static int resourceId2131559200 = 2131559200;

    public static int resourceId2131558784 = 2131558784;

    public static int resourceId2131558886 = 2131558886;

    public static int resourceId2131558764 = 2131558764;

    public static int resourceId2131558927 = 2131558927;

    public static int resourceId2131559215 = 2131559215;

    public static int resourceId2131558798 = 2131558798;

    public static int resourceId2131559192 = 2131559192;

    public static int resourceId2131558722 = 2131558722;

    public static int resourceId2131558933 = 2131558933;

    public static int resourceId2131558806 = 2131558806;

    public static int resourceId2131558789 = 2131558789;

    public static int resourceId2131558888 = 2131558888;

    public static int resourceId2131558924 = 2131558924;

    public static int resourceId2131558893 = 2131558893;

    public static int resourceId2131558884 = 2131558884;

    public static int resourceId2131559127 = 2131559127;

    public static int resourceId2131559194 = 2131559194;

    public static int resourceId2131558968 = 2131558968;

    public static int resourceId2131559130 = 2131559130;

    public static int resourceId2131558817 = 2131558817;

    public static int resourceId2131558754 = 2131558754;

    public static int resourceId2131558762 = 2131558762;

    public static int resourceId2131559133 = 2131559133;

    public static int resourceId2131558749 = 2131558749;

    public static int resourceId2131559201 = 2131559201;

    public static int resourceId2131558785 = 2131558785;

    public static int resourceId2131558723 = 2131558723;

    public static int resourceId2131559209 = 2131559209;

    public static int resourceId2131559206 = 2131559206;

    public static int resourceId2131559182 = 2131559182;

    public static int resourceId2131558750 = 2131558750;

    public static int resourceId2131559084 = 2131559084;

    public static int resourceId2131558908 = 2131558908;

    public static int resourceId2131558802 = 2131558802;

    public static int resourceId2131559229 = 2131559229;

    public static int resourceId2131559165 = 2131559165;

    public static int resourceId2131558726 = 2131558726;

    public static int resourceId2131558730 = 2131558730;

    public static int resourceId2131559089 = 2131559089;

    public static int resourceId2131559204 = 2131559204;

    public static int resourceId2131558889 = 2131558889;

    public static int resourceId2131558839 = 2131558839;

    public static int resourceId2131558808 = 2131558808;

    public static int resourceId2131558906 = 2131558906;

    public static int resourceId2131558864 = 2131558864;

    public static int resourceId2131558951 = 2131558951;

    public static int resourceId2131558828 = 2131558828;

    public static int resourceId2131559085 = 2131559085;

    public static int resourceId2131559211 = 2131559211;

    public static int resourceId2131558755 = 2131558755;

    public static int resourceId2131558717 = 2131558717;

    public static int resourceId2131559228 = 2131559228;

    public static int resourceId2131559131 = 2131559131;

    public static int resourceId2131558867 = 2131558867;

    /**
     * The next eight fields hold the consecutive values 2131558429 through 2131558436, following
     * on from 2131558428 declared earlier. The run is picked up later, one or two fields at a
     * time, among unrelated ids.
     */
    public static int resourceId2131558429 = 2131558429;

    public static int resourceId2131558430 = 2131558430;

    public static int resourceId2131558431 = 2131558431;

    public static int resourceId2131558432 = 2131558432;

    public static int resourceId2131558433 = 2131558433;

    public static int resourceId2131558434 = 2131558434;

    public static int resourceId2131558435 = 2131558435;

    public static int resourceId2131558436 = 2131558436;

    public static int resourceId2131559082 = 2131559082;

    public static int resourceId2131559170 = 2131559170;

    public static int resourceId2131558934 = 2131558934;

    public static int resourceId2131559097 = 2131559097;

    public static int resourceId2131559223 = 2131559223;

    public static int resourceId2131559135 = 2131559135;

    public static int resourceId2131558858 = 2131558858;

    public static int resourceId2131558925 = 2131558925;

    /**
     * 2131558650 lies inside the 2131558638 to 2131558689 cluster declared earlier, yet it sits
     * far from that group. Grouping by value and grouping by position differ throughout this
     * class.
     */
    public static int resourceId2131558650 = 2131558650;

    /**
     * 2131558437 continues the consecutive run that ended at 2131558436 a few fields earlier.
     */
    public static int resourceId2131558437 = 2131558437;

    public static int resourceId2131559079 = 2131559079;

    public static int resourceId2131559195 = 2131559195;

    public static int resourceId2131559188 = 2131559188;

    public static int resourceId2131558923 = 2131558923;

    public static int resourceId2131558840 = 2131558840;

    public static int resourceId2131559121 = 2131559121;

    public static int resourceId2131558922 = 2131558922;

    public static int resourceId2131559092 = 2131559092;

    public static int resourceId2131558957 = 2131558957;

    public static int resourceId2131558721 = 2131558721;

    public static int resourceId2131558854 = 2131558854;

    /**
     * This field and the next carry 2131558438 and 2131558439, extending the low run again after
     * unrelated ids in between.
     */
    public static int resourceId2131558438 = 2131558438;

    public static int resourceId2131558439 = 2131558439;

    public static int resourceId2131558890 = 2131558890;

    public static int resourceId2131558812 = 2131558812;

    public static int resourceId2131558716 = 2131558716;

    public static int resourceId2131558728 = 2131558728;

    public static int resourceId2131558688 = 2131558688;

    public static int resourceId2131559016 = 2131559016;

    public static int resourceId2131558878 = 2131558878;

    public static int resourceId2131558816 = 2131558816;

    public static int resourceId2131558855 = 2131558855;

    public static int resourceId2131559234 = 2131559234;

    public static int resourceId2131559098 = 2131559098;

    public static int resourceId2131558776 = 2131558776;

    /**
     * 2131558440 here and 2131558441 a few fields below close the scattered stretch that began
     * with 2131558428. Because of that stretch, the values 2131558428 through 2131558441 are each
     * held by some field.
     */
    public static int resourceId2131558440 = 2131558440;

    public static int resourceId2131558912 = 2131558912;

    public static int resourceId2131558736 = 2131558736;

    public static int resourceId2131558441 = 2131558441;

    public static int resourceId2131558692 = 2131558692;

    public static int resourceId2131558698 = 2131558698;

    public static int resourceId2131558699 = 2131558699;

    public static int resourceId2131558757 = 2131558757;

    public static int resourceId2131558691 = 2131558691;

    public static int resourceId2131558814 = 2131558814;

    public static int resourceId2131558780 = 2131558780;

    public static int resourceId2131558799 = 2131558799;

    public static int resourceId2131558891 = 2131558891;

    public static int resourceId2131558940 = 2131558940;

    public static int resourceId2131558693 = 2131558693;

    public static int resourceId2131558778 = 2131558778;

    public static int resourceId2131559207 = 2131559207;

    public static int resourceId2131558700 = 2131558700;

    public static int resourceId2131558701 = 2131558701;

    public static int resourceId2131558851 = 2131558851;

    /**
     * 2131558640 fills the hole between the fields holding 2131558639 and 2131558641, which are
     * declared much earlier in the cluster starting at 2131558681.
     */
    public static int resourceId2131558640 = 2131558640;

    public static int resourceId2131558704 = 2131558704;

    public static int resourceId2131558811 = 2131558811;

    public static int resourceId2131558932 = 2131558932;

    public static int resourceId2131558902 = 2131558902;

    public static int resourceId2131558949 = 2131558949;

    public static int resourceId2131558818 = 2131558818;

    public static int resourceId2131559180 = 2131559180;

    public static int resourceId2131558844 = 2131558844;

    public static int resourceId2131558834 = 2131558834;

    public static int resourceId2131558853 = 2131558853;

    public static int resourceId2131559076 = 2131559076;

    public static int resourceId2131559014 = 2131559014;

    public static int resourceId2131559190 = 2131559190;

    public static int resourceId2131559088 = 2131559088;

    public static int resourceId2131559164 = 2131559164;

    public static int resourceId2131559197 = 2131559197;

    public static int resourceId2131559235 = 2131559235;

    public static int resourceId2131558804 = 2131558804;

    public static int resourceId2131558819 = 2131558819;

    public static int resourceId2131558849 = 2131558849;

    public static int resourceId2131558879 = 2131558879;

    public static int resourceId2131558779 = 2131558779;

    public static int resourceId2131558687 = 2131558687;

    public static int resourceId2131558706 = 2131558706;

    public static int resourceId2131558800 = 2131558800;

    public static int resourceId2131559015 = 2131559015;

    public static int resourceId2131558772 = 2131558772;

    public static int resourceId2131559205 = 2131559205;

    public static int resourceId2131558909 = 2131558909;

    public static int resourceId2131558746 = 2131558746;

    public static int resourceId2131558966 = 2131558966;

    public static int resourceId2131558944 = 2131558944;

    public static int resourceId2131558946 = 2131558946;

    public static int resourceId2131558970 = 2131558970;

    public static int resourceId2131559018 = 2131559018;

    public static int resourceId2131559193 = 2131559193;

    public static int resourceId2131558695 = 2131558695;

    public static int resourceId2131558694 = 2131558694;

    /**
     * The thirty-nine fields from here hold the consecutive values 2131558442 through 2131558480
     * in order, one per field. It is the longest ascending run up to this point.
     */
    public static int resourceId2131558442 = 2131558442;

    public static int resourceId2131558443 = 2131558443;

    public static int resourceId2131558444 = 2131558444;

    public static int resourceId2131558445 = 2131558445;

    public static int resourceId2131558446 = 2131558446;

    public static int resourceId2131558447 = 2131558447;

    public static int resourceId2131558448 = 2131558448;

    public static int resourceId2131558449 = 2131558449;

    public static int resourceId2131558450 = 2131558450;

    public static int resourceId2131558451 = 2131558451;

    public static int resourceId2131558452 = 2131558452;

    public static int resourceId2131558453 = 2131558453;

    public static int resourceId2131558454 = 2131558454;

    public static int resourceId2131558455 = 2131558455;

    public static int resourceId2131558456 = 2131558456;

    public static int resourceId2131558457 = 2131558457;

    public static int resourceId2131558458 = 2131558458;

    public static int resourceId2131558459 = 2131558459;

    public static int resourceId2131558460 = 2131558460;

    public static int resourceId2131558461 = 2131558461;

    public static int resourceId2131558462 = 2131558462;

    public static int resourceId2131558463 = 2131558463;

    public static int resourceId2131558464 = 2131558464;

    public static int resourceId2131558465 = 2131558465;

    public static int resourceId2131558466 = 2131558466;

    public static int resourceId2131558467 = 2131558467;

    public static int resourceId2131558468 = 2131558468;

    public static int resourceId2131558469 = 2131558469;

    public static int resourceId2131558470 = 2131558470;

    public static int resourceId2131558471 = 2131558471;

    public static int resourceId2131558472 = 2131558472;

    public static int resourceId2131558473 = 2131558473;

    public static int resourceId2131558474 = 2131558474;

    public static int resourceId2131558475 = 2131558475;

    public static int resourceId2131558476 = 2131558476;

    public static int resourceId2131558477 = 2131558477;

    public static int resourceId2131558478 = 2131558478;

    public static int resourceId2131558479 = 2131558479;

    public static int resourceId2131558480 = 2131558480;

    /**
     * After the run, the values scatter again. 2131558727 here is followed by 2131558788 and then
     * 2131559233.
     */
    public static int resourceId2131558727 = 2131558727;

    public static int resourceId2131558788 = 2131558788;

    public static int resourceId2131559233 = 2131559233;

    public static int resourceId2131558790 = 2131558790;

    public static int resourceId2131558781 = 2131558781;

    public static int resourceId2131558805 = 2131558805;

    public static int resourceId2131558770 = 2131558770;

    public static int resourceId2131558758 = 2131558758;

    public static int resourceId2131558767 = 2131558767;

    public static int resourceId2131558956 = 2131558956;

    public static int resourceId2131558960 = 2131558960;

    public static int resourceId2131558771 = 2131558771;

    public static int resourceId2131559123 = 2131559123;

    public static int resourceId2131558869 = 2131558869;

    public static int resourceId2131558873 = 2131558873;

    public static int resourceId2131558967 = 2131558967;

    public static int resourceId2131559171 = 2131559171;

    public static int resourceId2131558673 = 2131558673;

    public static int resourceId2131558674 = 2131558674;

    public static int resourceId2131558739 = 2131558739;

    /**
     * This field and the next hold 2131558481 and 2131558482, bridging the run that ended at
     * 2131558480 and the run that starts at 2131558483 further down.
     */
    public static int resourceId2131558481 = 2131558481;

    public static int resourceId2131558482 = 2131558482;

    public static int resourceId2131558903 = 2131558903;

    public static int resourceId2131558647 = 2131558647;

    public static int resourceId2131558645 = 2131558645;

    public static int resourceId2131558644 = 2131558644;

    public static int resourceId2131559174 = 2131559174;

    public static int resourceId2131559213 = 2131559213;

    public static int resourceId2131558729 = 2131558729;

    public static int resourceId2131558777 = 2131558777;

    public static int resourceId2131558759 = 2131558759;

    public static int resourceId2131558841 = 2131558841;

    /**
     * The fifty fields from here hold 2131558483 through 2131558532 in ascending order with no
     * gap. This is the longest consecutive run in the class.
     */
    public static int resourceId2131558483 = 2131558483;

    public static int resourceId2131558484 = 2131558484;

    public static int resourceId2131558485 = 2131558485;

    public static int resourceId2131558486 = 2131558486;

    public static int resourceId2131558487 = 2131558487;

    public static int resourceId2131558488 = 2131558488;

    public static int resourceId2131558489 = 2131558489;

    public static int resourceId2131558490 = 2131558490;

    public static int resourceId2131558491 = 2131558491;

    public static int resourceId2131558492 = 2131558492;

    public static int resourceId2131558493 = 2131558493;

    public static int resourceId2131558494 = 2131558494;

    public static int resourceId2131558495 = 2131558495;

    public static int resourceId2131558496 = 2131558496;

    public static int resourceId2131558497 = 2131558497;

    public static int resourceId2131558498 = 2131558498;

    public static int resourceId2131558499 = 2131558499;

    public static int resourceId2131558500 = 2131558500;

    public static int resourceId2131558501 = 2131558501;

    public static int resourceId2131558502 = 2131558502;

    public static int resourceId2131558503 = 2131558503;

    public static int resourceId2131558504 = 2131558504;

    public static int resourceId2131558505 = 2131558505;

    public static int resourceId2131558506 = 2131558506;

    public static int resourceId2131558507 = 2131558507;

    public static int resourceId2131558508 = 2131558508;

    public static int resourceId2131558509 = 2131558509;

    public static int resourceId2131558510 = 2131558510;

    public static int resourceId2131558511 = 2131558511;

    public static int resourceId2131558512 = 2131558512;

    public static int resourceId2131558513 = 2131558513;

    public static int resourceId2131558514 = 2131558514;

    public static int resourceId2131558515 = 2131558515;

    public static int resourceId2131558516 = 2131558516;

    public static int resourceId2131558517 = 2131558517;

    public static int resourceId2131558518 = 2131558518;

    public static int resourceId2131558519 = 2131558519;

    public static int resourceId2131558520 = 2131558520;

    public static int resourceId2131558521 = 2131558521;

    public static int resourceId2131558522 = 2131558522;

    public static int resourceId2131558523 = 2131558523;

    public static int resourceId2131558524 = 2131558524;

    public static int resourceId2131558525 = 2131558525;

    public static int resourceId2131558526 = 2131558526;

    public static int resourceId2131558527 = 2131558527;

    public static int resourceId2131558528 = 2131558528;

    public static int resourceId2131558529 = 2131558529;

    public static int resourceId2131558530 = 2131558530;

    public static int resourceId2131558531 = 2131558531;

    public static int resourceId2131558532 = 2131558532;

    /**
     * The values scatter again here. 2131559017 is followed by 2131558943 and 2131558920, so no
     * arithmetic on a field's position gives its value.
     */
    public static int resourceId2131559017 = 2131559017;

    public static int resourceId2131558943 = 2131558943;

    public static int resourceId2131558920 = 2131558920;

    public static int resourceId2131558895 = 2131558895;

    public static int resourceId2131559087 = 2131559087;

    public static int resourceId2131559183 = 2131559183;

    public static int resourceId2131558783 = 2131558783;

    public static int resourceId2131558836 = 2131558836;

    public static int resourceId2131558882 = 2131558882;

    public static int resourceId2131559189 = 2131559189;

    public static int resourceId2131558637 = 2131558637;

    public static int resourceId2131558897 = 2131558897;

    public static int resourceId2131558731 = 2131558731;

    public static int resourceId2131558954 = 2131558954;

    public static int resourceId2131559176 = 2131559176;

    public static int resourceId2131559181 = 2131559181;

    public static int resourceId2131559122 = 2131559122;

    public static int resourceId2131558881 = 2131558881;

    public static int resourceId2131558898 = 2131558898;

    public static int resourceId2131558708 = 2131558708;

    public static int resourceId2131558797 = 2131558797;

    /**
     * 2131558533 continues the run that ended at 2131558532. The following low values up to
     * 2131558541 are declared one to three at a time, interleaved with unrelated ids.
     */
    public static int resourceId2131558533 = 2131558533;

    public static int resourceId2131559161 = 2131559161;

    public static int resourceId2131558958 = 2131558958;

    public static int resourceId2131558911 = 2131558911;

    public static int resourceId2131559078 = 2131559078;

    public static int resourceId2131559230 = 2131559230;

    public static int resourceId2131558868 = 2131558868;

    public static int resourceId2131558874 = 2131558874;

    /**
     * 2131558534 takes up the low values after several unrelated fields.
     */
    public static int resourceId2131558534 = 2131558534;

    public static int resourceId2131558793 = 2131558793;

    public static int resourceId2131559187 = 2131559187;

    public static int resourceId2131559090 = 2131559090;

    public static int resourceId2131559214 = 2131559214;

    public static int resourceId2131559186 = 2131559186;

    /**
     * 2131558535 here, then 2131558536 to 2131558538 just below, carry the low run forward.
     */
    public static int resourceId2131558535 = 2131558535;

    public static int resourceId2131558837 = 2131558837;

    public static int resourceId2131558536 = 2131558536;

    public static int resourceId2131558537 = 2131558537;

    public static int resourceId2131558538 = 2131558538;

    public static int resourceId2131559162 = 2131559162;

    public static int resourceId2131559212 = 2131559212;

    /**
     * 2131558539 and, a little below, 2131558540 and 2131558541 end this stretch of the low run.
     */
    public static int resourceId2131558539 = 2131558539;

    public static int resourceId2131558941 = 2131558941;

    public static int resourceId2131558540 = 2131558540;

    public static int resourceId2131558719 = 2131558719;

    public static int resourceId2131558541 = 2131558541;

    /**
     * The low values 2131558556, 2131558565 to 2131558567 and 2131558570 are the next ones
     * declared after 2131558541. A field for a numerically neighbouring id cannot be assumed to
     * exist, so code should not derive one id by adding an offset to another.
     */
    public static int resourceId2131558556 = 2131558556;

    public static int resourceId2131558565 = 2131558565;

    public static int resourceId2131558566 = 2131558566;

    public static int resourceId2131558567 = 2131558567;

    public static int resourceId2131559021 = 2131559021;

    public static int resourceId2131558948 = 2131558948;

    public static int resourceId2131558899 = 2131558899;

    public static int resourceId2131558937 = 2131558937;

    public static int resourceId2131558850 = 2131558850;

    public static int resourceId2131558795 = 2131558795;

    public static int resourceId2131558741 = 2131558741;

    public static int resourceId2131558774 = 2131558774;

    public static int resourceId2131558939 = 2131558939;

    public static int resourceId2131559086 = 2131559086;

    public static int resourceId2131558865 = 2131558865;

    public static int resourceId2131559199 = 2131559199;

    public static int resourceId2131558570 = 2131558570;

    public static int resourceId2131558947 = 2131558947;

    /**
     * The nine fields from here hold 2131558588 through 2131558596. The run then continues as
     * 2131558597 and 2131558598 to 2131558600, with 2131559196 and 2131559094 placed between them.
     */
    public static int resourceId2131558588 = 2131558588;

    public static int resourceId2131558589 = 2131558589;

    public static int resourceId2131558590 = 2131558590;

    public static int resourceId2131558591 = 2131558591;

    public static int resourceId2131558592 = 2131558592;

    public static int resourceId2131558593 = 2131558593;

    public static int resourceId2131558594 = 2131558594;

    public static int resourceId2131558595 = 2131558595;

    public static int resourceId2131558596 = 2131558596;

    public static int resourceId2131559196 = 2131559196;

    public static int resourceId2131558597 = 2131558597;

    public static int resourceId2131559094 = 2131559094;

    public static int resourceId2131558598 = 2131558598;

    public static int resourceId2131558599 = 2131558599;

    public static int resourceId2131558600 = 2131558600;

    public static int resourceId2131559075 = 2131559075;

    public static int resourceId2131558756 = 2131558756;

    public static int resourceId2131558842 = 2131558842;

    public static int resourceId2131558751 = 2131558751;

    public static int resourceId2131558792 = 2131558792;

    public static int resourceId2131558794 = 2131558794;

    public static int resourceId2131558787 = 2131558787;

    /**
     * This field and the next hold 2131558601 and 2131558602, carrying on from 2131558600 after
     * several unrelated ids.
     */
    public static int resourceId2131558601 = 2131558601;

    public static int resourceId2131558602 = 2131558602;

    public static int resourceId2131558929 = 2131558929;

    public static int resourceId2131558831 = 2131558831;

    public static int resourceId2131559175 = 2131559175;

    public static int resourceId2131558735 = 2131558735;

    public static int resourceId2131558856 = 2131558856;

    public static int resourceId2131558907 = 2131558907;

    public static int resourceId2131558807 = 2131558807;

    /**
     * This field holds the largest value in the class, 2131559237, declared well away from the
     * other fields whose values are close to it.
     */
    public static int resourceId2131559237 = 2131559237;

    public static int resourceId2131558953 = 2131558953;

    public static int resourceId2131558861 = 2131558861;

    public static int resourceId2131558877 = 2131558877;

    public static int resourceId2131559134 = 2131559134;

    public static int resourceId2131559020 = 2131559020;

    public static int resourceId2131558885 = 2131558885;

    public static int resourceId2131558880 = 2131558880;

    public static int resourceId2131559178 = 2131559178;

    public static int resourceId2131558833 = 2131558833;

    public static int resourceId2131558872 = 2131558872;

    public static int resourceId2131558870 = 2131558870;

    public static int resourceId2131558926 = 2131558926;

    public static int resourceId2131558913 = 2131558913;

    public static int resourceId2131558969 = 2131558969;

    public static int resourceId2131558847 = 2131558847;

    public static int resourceId2131558950 = 2131558950;

    public static int resourceId2131558921 = 2131558921;

    public static int resourceId2131558753 = 2131558753;

    public static int resourceId2131558945 = 2131558945;

    public static int resourceId2131558737 = 2131558737;

    public static int resourceId2131558866 = 2131558866;

    public static int resourceId2131559077 = 2131559077;

    public static int resourceId2131558928 = 2131558928;

    public static int resourceId2131558863 = 2131558863;

    public static int resourceId2131558738 = 2131558738;

    public static int resourceId2131558894 = 2131558894;

    public static int resourceId2131558745 = 2131558745;

    /**
     * 2131558603 and 2131558604 here, 2131558605 a few fields below, and 2131558606 and 2131558607
     * after that keep the run going in small pieces.
     */
    public static int resourceId2131558603 = 2131558603;

    public static int resourceId2131558604 = 2131558604;

    public static int resourceId2131558935 = 2131558935;

    public static int resourceId2131558709 = 2131558709;

    public static int resourceId2131558605 = 2131558605;

    public static int resourceId2131558883 = 2131558883;

    public static int resourceId2131558892 = 2131558892;

    public static int resourceId2131559095 = 2131559095;

    public static int resourceId2131559224 = 2131559224;

    public static int resourceId2131559058 = 2131559058;

    public static int resourceId2131559169 = 2131559169;

    public static int resourceId2131558606 = 2131558606;

    public static int resourceId2131558607 = 2131558607;

    public static int resourceId2131558919 = 2131558919;

    public static int resourceId2131559129 = 2131559129;

    public static int resourceId2131559166 = 2131559166;

    /**
     * The twenty-four fields from here hold 2131558608 through 2131558631 in ascending order. They
     * resume the run that reached 2131558607 just above.
     */
    public static int resourceId2131558608 = 2131558608;

    public static int resourceId2131558609 = 2131558609;

    public static int resourceId2131558610 = 2131558610;

    public static int resourceId2131558611 = 2131558611;

    public static int resourceId2131558612 = 2131558612;

    public static int resourceId2131558613 = 2131558613;

    public static int resourceId2131558614 = 2131558614;

    public static int resourceId2131558615 = 2131558615;

    public static int resourceId2131558616 = 2131558616;

    public static int resourceId2131558617 = 2131558617;

    public static int resourceId2131558618 = 2131558618;

    public static int resourceId2131558619 = 2131558619;

    public static int resourceId2131558620 = 2131558620;

    public static int resourceId2131558621 = 2131558621;

    public static int resourceId2131558622 = 2131558622;

    public static int resourceId2131558623 = 2131558623;

    public static int resourceId2131558624 = 2131558624;

    public static int resourceId2131558625 = 2131558625;

    public static int resourceId2131558626 = 2131558626;

    public static int resourceId2131558627 = 2131558627;

    public static int resourceId2131558628 = 2131558628;

    public static int resourceId2131558629 = 2131558629;

    public static int resourceId2131558630 = 2131558630;

    public static int resourceId2131558631 = 2131558631;

    public static int resourceId2131558952 = 2131558952;

    public static int resourceId2131558848 = 2131558848;

    public static int resourceId2131558835 = 2131558835;

    /**
     * 2131558632 and 2131558633 continue from 2131558631, after three unrelated fields.
     */
    public static int resourceId2131558632 = 2131558632;

    public static int resourceId2131558633 = 2131558633;

    public static int resourceId2131558901 = 2131558901;

    public static int resourceId2131558686 = 2131558686;

    /**
     * This field and the next two hold 2131558634 through 2131558636 and are the last numbered
     * fields. Together with 2131558637 declared earlier, they bring the run up to where the
     * 2131558638 cluster begins.
     */
    public static int resourceId2131558634 = 2131558634;

    public static int resourceId2131558635 = 2131558635;

    public static int resourceId2131558636 = 2131558636;

    /** Named ids, read from R. */
    public static final int R_LAYOUT_ugc_comment = R.layout.R_LAYOUT_ugc_comment;
    /**
     * These final fields are assigned from R after all the numbered fields, because static
     * initializers run top to bottom. None of them depends on another, so the order changes no
     * value. Renaming or removing a matching R entry breaks compilation here, while the numbered
     * fields would still compile.
     */
    public static final int chatItem = R.layout.chatItem;
    public static final int datePickerLayout = R.layout.datePickerLayout;
    public static final int genderPickerLayout = R.layout.genderPickerLayout;
    /**
     * The field name differs from the R entry it reads: itemAddedCard takes
     * R.layout.item_added_card. Searching for one spelling will not find the other.
     */
    public static final int itemAddedCard = R.layout.item_added_card;
    /**
     * This field and the next read two distinct R.layout entries whose names differ only by the
     * Land suffix. A caller picks one of them explicitly.
     */
    public static final int layoutMgsRoomTab = R.layout.layoutMgsRoomTab;
    public static final int layoutMgsRoomTabLand = R.layout.layoutMgsRoomTabLand;
    public static final int layoutSelectMode = R.layout.layoutSelectMode;
    public static final int messageItem = R.layout.messageItem;
    /**
     * The above-anchor and below-anchor popup fields read separate R.layout entries. Changing one
     * layout does not change the other.
     */
    public static final int popupMenuAboveAnchor = R.layout.popupMenuAboveAnchor;
    public static final int popupMenuBelowAnchor = R.layout.popupMenuBelowAnchor;
    /**
     * Each resourceIdEditor field maps a camel-case name onto an adapter_editor_ layout, for
     * example resourceIdEditorCreateV2Mine onto adapter_editor_create_v2_mine. Only V2 and one V3
     * game variant appear.
     */
    public static final int resourceIdEditorCreateV2Formwork = R.layout.adapter_editor_create_v2_formwork;
    public static final int resourceIdEditorCreateV2FormworkGame = R.layout.adapter_editor_create_v2_formwork_game;
    public static final int resourceIdEditorCreateV2FormworkTemplate = R.layout.adapter_editor_create_v2_formwork_template;
    public static final int resourceIdEditorCreateV2Mine = R.layout.adapter_editor_create_v2_mine;
    public static final int resourceIdEditorCreateV2MineEmpty = R.layout.adapter_editor_create_v2_mine_empty;
    public static final int resourceIdEditorCreateV3FormworkGame = R.layout.adapter_editor_create_v3_formwork_game;
    public static final int resourceIdEditorCreation = R.layout.adapter_editor_creation;
    public static final int resourceIdEditorNotice = R.layout.adapter_editor_notice;
    /**
     * resourceIdEmptyMatchParent reads adapter_empty_match_parent, following the same pattern of
     * prefix and snake-case R name as the editor fields above it.
     */
    public static final int resourceIdEmptyMatchParent = R.layout.adapter_empty_match_parent;
    /**
     * The resourceIdFragment fields read fragment_ layouts whose snake-case names match the
     * camel-case suffix after resourceIdFragment.
     */
    public static final int resourceIdFragmentDemo = R.layout.fragment_demo;
    public static final int resourceIdFragmentDemoList = R.layout.fragment_demo_list;
    public static final int resourceIdFragmentDeveloper = R.layout.fragment_developer;
    public static final int resourceIdFragmentDeveloperAppParams = R.layout.fragment_developer_app_params;
    public static final int resourceIdFragmentDeveloperBuildConfig = R.layout.fragment_developer_build_config;
    public static final int resourceIdFragmentDeveloperEnv = R.layout.fragment_developer_env;
    /**
     * This field and the next two drop the resourceId prefix, but they still read fragment_
     * layouts, for example ugcDesignFeed reads fragment_ugc_design_feed.
     */
    public static final int ugcDesignFeed = R.layout.fragment_ugc_design_feed;
    public static final int ugcDetailHalf = R.layout.fragment_ugc_detail_half;
    public static final int userFansItem = R.layout.fragment_user_fans_item;
    /**
     * This is the only named field read from R.string rather than R.layout. It holds a string id
     * even though it sits among layout ids, so it should not be passed where a layout id is
     * expected.
     */
    public static final int viewCountText = R.string.viewCountText;
}
