/*
 * Maps numeric icon ids to Android drawable resources and answers lookups in both directions. The
 * one shared map, iconsById, is built when the class loads and is only read afterwards. containsId
 * checks whether an id is one of its keys. findIdByIcon goes from a drawable resource back to the
 * id that maps to it. Neither method writes to the map, so the two lookups agree with each other
 * and can be called in any order.
 */
package app.account;

import com.selmedor.benny.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Apart from the shared iconsById map the class holds no state, and both methods are static, so
 * callers use them without creating an instance.
 */
public final class IconCatalog {
    // Stored icon ids mapped to their drawable resources.
    public static final Map<Integer, Integer> iconsById = MapsKt.mapOf(new Pair[]{TuplesKt.to(1, R.drawable.ic_3d_rotation), TuplesKt.to(2, R.drawable.ic_4k), TuplesKt.to(3, R.drawable.ic_account_balance), TuplesKt.to(4, R.drawable.ic_account_balance_wallet), TuplesKt.to(5, R.drawable.ic_ac_unit), TuplesKt.to(6, R.drawable.ic_adb), TuplesKt.to(7, R.drawable.ic_add), TuplesKt.to(8, R.drawable.ic_all_inbox), TuplesKt.to(9, R.drawable.ic_android), TuplesKt.to(10, R.drawable.ic_apartment), TuplesKt.to(11, R.drawable.ic_archive), TuplesKt.to(12, R.drawable.ic_assessment), TuplesKt.to(13, R.drawable.ic_attach_money), TuplesKt.to(14, R.drawable.ic_backup), TuplesKt.to(15, R.drawable.ic_bar_chart), TuplesKt.to(16, R.drawable.ic_bathtub), TuplesKt.to(17, R.drawable.ic_beach_access), TuplesKt.to(19, R.drawable.ic_bluetooth), TuplesKt.to(20, R.drawable.ic_book), TuplesKt.to(21, R.drawable.ic_bookmarks), TuplesKt.to(22, R.drawable.ic_bug_report), TuplesKt.to(23, R.drawable.ic_build), TuplesKt.to(24, R.drawable.ic_business_center), TuplesKt.to(25, R.drawable.ic_cake), TuplesKt.to(26, R.drawable.ic_call), TuplesKt.to(27, R.drawable.ic_call_end), TuplesKt.to(28, R.drawable.ic_camera), TuplesKt.to(29, R.drawable.ic_car), TuplesKt.to(30, R.drawable.ic_card_giftcard), TuplesKt.to(31, R.drawable.ic_card_travel), TuplesKt.to(32, R.drawable.ic_chat), TuplesKt.to(33, R.drawable.ic_check_circle), TuplesKt.to(34, R.drawable.ic_check_circle_outline), TuplesKt.to(35, R.drawable.ic_child_friendly), TuplesKt.to(36, R.drawable.ic_cloud_done), TuplesKt.to(37, R.drawable.ic_cloud_queue), TuplesKt.to(38, R.drawable.ic_cloud_upload), TuplesKt.to(39, R.drawable.ic_code), TuplesKt.to(40, R.drawable.ic_color_lens), TuplesKt.to(41, R.drawable.ic_commute), TuplesKt.to(42, R.drawable.ic_compare_arrows), TuplesKt.to(43, R.drawable.ic_create), TuplesKt.to(44, R.drawable.ic_credit_card), TuplesKt.to(45, R.drawable.ic_date_range), TuplesKt.to(47, R.drawable.ic_departure_board), TuplesKt.to(49, R.drawable.ic_dialer_sip), TuplesKt.to(50, R.drawable.ic_directions_bike), TuplesKt.to(51, R.drawable.ic_directions_boat), TuplesKt.to(52, R.drawable.ic_directions_railway), TuplesKt.to(53, R.drawable.ic_directions_subway), TuplesKt.to(54, R.drawable.ic_dns), TuplesKt.to(56, R.drawable.ic_drafts), TuplesKt.to(57, R.drawable.ic_eco), TuplesKt.to(58, R.drawable.ic_email), TuplesKt.to(59, R.drawable.ic_emoji_nature), TuplesKt.to(60, R.drawable.ic_emoji_symbols), TuplesKt.to(61, R.drawable.ic_emoji_transportation), TuplesKt.to(62, R.drawable.ic_euro_symbol), TuplesKt.to(63, R.drawable.ic_explicit), TuplesKt.to(64, R.drawable.ic_explore), TuplesKt.to(65, R.drawable.ic_extension), TuplesKt.to(66, R.drawable.ic_favorite), TuplesKt.to(67, R.drawable.ic_fiber_dvr), TuplesKt.to(68, R.drawable.ic_fiber_new), TuplesKt.to(69, R.drawable.ic_fiber_pin), TuplesKt.to(70, R.drawable.ic_fingerprint), TuplesKt.to(71, R.drawable.ic_fitness_center), TuplesKt.to(72, R.drawable.ic_flight), TuplesKt.to(73, R.drawable.ic_flight_land), TuplesKt.to(74, R.drawable.ic_flight_takeoff), TuplesKt.to(75, R.drawable.ic_functions), TuplesKt.to(76, R.drawable.ic_gavel), TuplesKt.to(77, R.drawable.ic_g_translate), TuplesKt.to(78, R.drawable.ic_hd), TuplesKt.to(79, R.drawable.ic_headset), TuplesKt.to(80, R.drawable.ic_headset_mic), TuplesKt.to(81, R.drawable.ic_hearing), TuplesKt.to(82, R.drawable.ic_highlight), TuplesKt.to(83, R.drawable.ic_high_quality), TuplesKt.to(84, R.drawable.ic_home), TuplesKt.to(85, R.drawable.ic_home_work), TuplesKt.to(86, R.drawable.ic_hotel), TuplesKt.to(87, R.drawable.ic_http), TuplesKt.to(88, R.drawable.ic_important_devices), TuplesKt.to(89, R.drawable.ic_import_contacts), TuplesKt.to(90, R.drawable.ic_keyboard), TuplesKt.to(91, R.drawable.ic_language), TuplesKt.to(92, R.drawable.ic_laptop_mac), TuplesKt.to(93, R.drawable.ic_library_music), TuplesKt.to(94, R.drawable.ic_local_bar), TuplesKt.to(95, R.drawable.ic_local_movies), TuplesKt.to(96, R.drawable.ic_local_parking), TuplesKt.to(97, R.drawable.ic_local_taxi), TuplesKt.to(98, R.drawable.ic_loyalty), TuplesKt.to(99, R.drawable.ic_messages), TuplesKt.to(100, R.drawable.ic_mobile_screen_share), TuplesKt.to(101, R.drawable.ic_monetization_on), TuplesKt.to(104, R.drawable.ic_motorcycle), TuplesKt.to(105, R.drawable.ic_music_note), TuplesKt.to(106, R.drawable.ic_music_video), TuplesKt.to(107, R.drawable.ic_navigation), TuplesKt.to(108, R.drawable.ic_near_me), TuplesKt.to(109, R.drawable.ic_network_locked), TuplesKt.to(110, R.drawable.ic_notifications_active), TuplesKt.to(112, R.drawable.ic_opacity), TuplesKt.to(113, R.drawable.ic_pan_tool), TuplesKt.to(115, R.drawable.ic_perm_media), TuplesKt.to(116, R.drawable.ic_pets), TuplesKt.to(117, R.drawable.ic_phonelink_setup), TuplesKt.to(118, R.drawable.ic_photo), TuplesKt.to(119, R.drawable.ic_photo_camera), TuplesKt.to(120, R.drawable.ic_policy), TuplesKt.to(121, R.drawable.ic_pool), TuplesKt.to(122, R.drawable.ic_portrait), TuplesKt.to(123, R.drawable.ic_print), TuplesKt.to(124, R.drawable.ic_public), TuplesKt.to(125, R.drawable.ic_radio), TuplesKt.to(126, R.drawable.ic_receipt), TuplesKt.to(127, R.drawable.ic_remove_shopping_cart), TuplesKt.to(128, R.drawable.ic_restaurant), TuplesKt.to(129, R.drawable.ic_restaurant_menu), TuplesKt.to(130, R.drawable.ic_room), TuplesKt.to(131, R.drawable.ic_router), TuplesKt.to(132, R.drawable.ic_rowing), TuplesKt.to(133, R.drawable.ic_scanner), TuplesKt.to(134, R.drawable.ic_school), TuplesKt.to(135, R.drawable.ic_score), TuplesKt.to(136, R.drawable.ic_sd_card), TuplesKt.to(138, R.drawable.ic_security), TuplesKt.to(139, R.drawable.ic_sentiment_satisfied_alt), TuplesKt.to(141, R.drawable.ic_settings_system_daydream), TuplesKt.to(143, R.drawable.ic_shopping_basket), TuplesKt.to(144, R.drawable.ic_shopping_cart), TuplesKt.to(145, R.drawable.ic_shutter_speed), TuplesKt.to(146, R.drawable.ic_sim_card), TuplesKt.to(147, R.drawable.ic_smoke_free), TuplesKt.to(148, R.drawable.ic_smoking_rooms), TuplesKt.to(149, R.drawable.ic_sort_by_alpha), TuplesKt.to(150, R.drawable.ic_speed), TuplesKt.to(151, R.drawable.ic_spellcheck), TuplesKt.to(152, R.drawable.ic_sports_basketball), TuplesKt.to(153, R.drawable.ic_sports_cricket), TuplesKt.to(154, R.drawable.ic_sports_esports), TuplesKt.to(155, R.drawable.ic_sports_football), TuplesKt.to(156, R.drawable.ic_sports_golf), TuplesKt.to(157, R.drawable.ic_sports_handball), TuplesKt.to(158, R.drawable.ic_sports_hockey), TuplesKt.to(159, R.drawable.ic_sports_kabaddi), TuplesKt.to(160, R.drawable.ic_sports_mma), TuplesKt.to(161, R.drawable.ic_sports_motorsports), TuplesKt.to(162, R.drawable.ic_sports_rugby), TuplesKt.to(163, R.drawable.ic_sports_soccer), TuplesKt.to(164, R.drawable.ic_sports_tennis), TuplesKt.to(165, R.drawable.ic_square_foot), TuplesKt.to(166, R.drawable.ic_star), TuplesKt.to(167, R.drawable.ic_star_half), TuplesKt.to(168, R.drawable.ic_storage), TuplesKt.to(169, R.drawable.ic_store), TuplesKt.to(170, R.drawable.ic_straighten), TuplesKt.to(171, R.drawable.ic_subway), TuplesKt.to(172, R.drawable.ic_swap_calls), TuplesKt.to(173, R.drawable.ic_sync), TuplesKt.to(174, R.drawable.ic_tablet_android), TuplesKt.to(175, R.drawable.ic_textsms), TuplesKt.to(176, R.drawable.ic_thumbs_up_down), TuplesKt.to(177, R.drawable.ic_thumb_down), TuplesKt.to(178, R.drawable.ic_thumb_up), TuplesKt.to(179, R.drawable.ic_translate), TuplesKt.to(180, R.drawable.ic_tv), TuplesKt.to(181, R.drawable.ic_unsubscribe), TuplesKt.to(182, R.drawable.ic_update), TuplesKt.to(183, R.drawable.ic_usb), TuplesKt.to(184, R.drawable.ic_verified_user), TuplesKt.to(185, R.drawable.ic_visibility), TuplesKt.to(186, R.drawable.ic_voicemail), TuplesKt.to(187, R.drawable.ic_vpn_key), TuplesKt.to(188, R.drawable.ic_vpn_lock), TuplesKt.to(189, R.drawable.ic_watch_later), TuplesKt.to(191, R.drawable.ic_wb_incandescent), TuplesKt.to(192, R.drawable.ic_web), TuplesKt.to(193, R.drawable.ic_wifi_lock), TuplesKt.to(194, R.drawable.ic_work), TuplesKt.to(195, R.drawable.ic_local_gas_station), TuplesKt.to(196, R.drawable.ic_local_florist), TuplesKt.to(197, R.drawable.ic_local_hospital), TuplesKt.to(198, R.drawable.ic_local_pharmacy), TuplesKt.to(199, R.drawable.ic_fastfood), TuplesKt.to(200, R.drawable.ic_local_pizza), TuplesKt.to(206, R.drawable.ic_category)});

    /**
     * Reports whether id is one of the map's keys by scanning the entries and comparing each
     * unboxed key. The ids are not contiguous: 18, 46 and 102, among others, have no entry. So
     * containsId(18) is false while containsId(17) and containsId(19) are true.
     */
    public static final boolean containsId(int id) {
        Map<Integer, Integer> icons = iconsById;
        // The empty-map guard gives the same false the loop would give on a map with no entries,
        // so it does not change any result.
        if (!icons.isEmpty()) {
            // Returns on the first key equal to id. Map keys are unique, so at most one entry can
            // match. The cost grows with the number of entries instead of being a single hashed
            // lookup.
            for (Map.Entry<Integer, Integer> entry : icons.entrySet()) {
                // intValue unboxes the key so the test compares numbers, not Integer references.
                // Comparing references would fail for boxed values outside the small cached range,
                // such as 206.
                if (entry.getKey().intValue() == id) {
                    return true;
                }
            }
            // Reached when no key equals id, for example 0, any negative value, or a gap such as
            // 190.
            return false;
        }
        // Only reached for an empty map, which this class never builds.
        return false;
    }

    // Returns the first id whose drawable equals the given resource.
    public static final int findIdByIcon(int icon) {
        // Collects every entry whose drawable equals icon. LinkedHashMap keeps the matches in the
        // order iconsById yields them, and that order decides which id counts as first if several
        // ids share one drawable.
        Map<Integer, Integer> matches = new LinkedHashMap<>();
        Iterator<Map.Entry<Integer, Integer>> iterator = iconsById.entrySet().iterator();
        // Makes a full pass over all entries with no early exit, so the work is the same whether
        // the match is near the start or the end.
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            // Compares unboxed resource values for the same reason containsId unboxes its keys.
            if (entry.getValue().intValue() == icon) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }
        // Kotlin's first on an empty collection throws NoSuchElementException. A resource that no
        // entry maps to therefore ends the call with that exception rather than returning a
        // sentinel id. For example, findIdByIcon(R.drawable.ic_add) collects only the pair of 7
        // and ic_add, so 7 is returned.
        Integer integer = CollectionsKt.first(matches.keySet());
        // The key is not null here, because every key in iconsById comes from an integer literal
        // in its construction.
        return integer.intValue();
    }
}
