package app.account;

import com.selmedor.benny.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fixed catalog of icon ids and their drawables. The ids are not contiguous: 18, 46, 48, 55, 102,
 * 103, 111, 114, 137, 140, 142, 190 and 201 to 205 have no entry, and 206 follows 200. An id
 * therefore cannot be worked out from an icon's position in the list, and lookups must go through
 * the map. Each drawable in the table appears under exactly one id, which is what lets an icon be
 * turned back into a single id.
 */
public final class IconCatalog {
    // Stored icon ids mapped to their drawable resources.
    public static final Map<Integer, Integer> iconsById = b5.e_2.P0(new a5.d[]{a4.f_2.D0(1, R.drawable.ic_3d_rotation), a4.f_2.D0(2, R.drawable.ic_4k), a4.f_2.D0(3, R.drawable.ic_account_balance), a4.f_2.D0(4, R.drawable.ic_account_balance_wallet), a4.f_2.D0(5, R.drawable.ic_ac_unit), a4.f_2.D0(6, R.drawable.ic_adb), a4.f_2.D0(7, R.drawable.ic_add), a4.f_2.D0(8, R.drawable.ic_all_inbox), a4.f_2.D0(9, R.drawable.ic_android), a4.f_2.D0(10, R.drawable.ic_apartment), a4.f_2.D0(11, R.drawable.ic_archive), a4.f_2.D0(12, R.drawable.ic_assessment), a4.f_2.D0(13, R.drawable.ic_attach_money), a4.f_2.D0(14, R.drawable.ic_backup), a4.f_2.D0(15, R.drawable.ic_bar_chart), a4.f_2.D0(16, R.drawable.ic_bathtub), a4.f_2.D0(17, R.drawable.ic_beach_access), a4.f_2.D0(19, R.drawable.ic_bluetooth), a4.f_2.D0(20, R.drawable.ic_book), a4.f_2.D0(21, R.drawable.ic_bookmarks), a4.f_2.D0(22, R.drawable.ic_bug_report), a4.f_2.D0(23, R.drawable.ic_build), a4.f_2.D0(24, R.drawable.ic_business_center), a4.f_2.D0(25, R.drawable.ic_cake), a4.f_2.D0(26, R.drawable.ic_call), a4.f_2.D0(27, R.drawable.ic_call_end), a4.f_2.D0(28, R.drawable.ic_camera), a4.f_2.D0(29, R.drawable.ic_car), a4.f_2.D0(30, R.drawable.ic_card_giftcard), a4.f_2.D0(31, R.drawable.ic_card_travel), a4.f_2.D0(32, R.drawable.ic_chat), a4.f_2.D0(33, R.drawable.ic_check_circle), a4.f_2.D0(34, R.drawable.ic_check_circle_outline), a4.f_2.D0(35, R.drawable.ic_child_friendly), a4.f_2.D0(36, R.drawable.ic_cloud_done), a4.f_2.D0(37, R.drawable.ic_cloud_queue), a4.f_2.D0(38, R.drawable.ic_cloud_upload), a4.f_2.D0(39, R.drawable.ic_code), a4.f_2.D0(40, R.drawable.ic_color_lens), a4.f_2.D0(41, R.drawable.ic_commute), a4.f_2.D0(42, R.drawable.ic_compare_arrows), a4.f_2.D0(43, R.drawable.ic_create), a4.f_2.D0(44, R.drawable.ic_credit_card), a4.f_2.D0(45, R.drawable.ic_date_range), a4.f_2.D0(47, R.drawable.ic_departure_board), a4.f_2.D0(49, R.drawable.ic_dialer_sip), a4.f_2.D0(50, R.drawable.ic_directions_bike), a4.f_2.D0(51, R.drawable.ic_directions_boat), a4.f_2.D0(52, R.drawable.ic_directions_railway), a4.f_2.D0(53, R.drawable.ic_directions_subway), a4.f_2.D0(54, R.drawable.ic_dns), a4.f_2.D0(56, R.drawable.ic_drafts), a4.f_2.D0(57, R.drawable.ic_eco), a4.f_2.D0(58, R.drawable.ic_email), a4.f_2.D0(59, R.drawable.ic_emoji_nature), a4.f_2.D0(60, R.drawable.ic_emoji_symbols), a4.f_2.D0(61, R.drawable.ic_emoji_transportation), a4.f_2.D0(62, R.drawable.ic_euro_symbol), a4.f_2.D0(63, R.drawable.ic_explicit), a4.f_2.D0(64, R.drawable.ic_explore), a4.f_2.D0(65, R.drawable.ic_extension), a4.f_2.D0(66, R.drawable.ic_favorite), a4.f_2.D0(67, R.drawable.ic_fiber_dvr), a4.f_2.D0(68, R.drawable.ic_fiber_new), a4.f_2.D0(69, R.drawable.ic_fiber_pin), a4.f_2.D0(70, R.drawable.ic_fingerprint), a4.f_2.D0(71, R.drawable.ic_fitness_center), a4.f_2.D0(72, R.drawable.ic_flight), a4.f_2.D0(73, R.drawable.ic_flight_land), a4.f_2.D0(74, R.drawable.ic_flight_takeoff), a4.f_2.D0(75, R.drawable.ic_functions), a4.f_2.D0(76, R.drawable.ic_gavel), a4.f_2.D0(77, R.drawable.ic_g_translate), a4.f_2.D0(78, R.drawable.ic_hd), a4.f_2.D0(79, R.drawable.ic_headset), a4.f_2.D0(80, R.drawable.ic_headset_mic), a4.f_2.D0(81, R.drawable.ic_hearing), a4.f_2.D0(82, R.drawable.ic_highlight), a4.f_2.D0(83, R.drawable.ic_high_quality), a4.f_2.D0(84, R.drawable.ic_home), a4.f_2.D0(85, R.drawable.ic_home_work), a4.f_2.D0(86, R.drawable.ic_hotel), a4.f_2.D0(87, R.drawable.ic_http), a4.f_2.D0(88, R.drawable.ic_important_devices), a4.f_2.D0(89, R.drawable.ic_import_contacts), a4.f_2.D0(90, R.drawable.ic_keyboard), a4.f_2.D0(91, R.drawable.ic_language), a4.f_2.D0(92, R.drawable.ic_laptop_mac), a4.f_2.D0(93, R.drawable.ic_library_music), a4.f_2.D0(94, R.drawable.ic_local_bar), a4.f_2.D0(95, R.drawable.ic_local_movies), a4.f_2.D0(96, R.drawable.ic_local_parking), a4.f_2.D0(97, R.drawable.ic_local_taxi), a4.f_2.D0(98, R.drawable.ic_loyalty), a4.f_2.D0(99, R.drawable.ic_messages), a4.f_2.D0(100, R.drawable.ic_mobile_screen_share), a4.f_2.D0(101, R.drawable.ic_monetization_on), a4.f_2.D0(104, R.drawable.ic_motorcycle), a4.f_2.D0(105, R.drawable.ic_music_note), a4.f_2.D0(106, R.drawable.ic_music_video), a4.f_2.D0(107, R.drawable.ic_navigation), a4.f_2.D0(108, R.drawable.ic_near_me), a4.f_2.D0(109, R.drawable.ic_network_locked), a4.f_2.D0(110, R.drawable.ic_notifications_active), a4.f_2.D0(112, R.drawable.ic_opacity), a4.f_2.D0(113, R.drawable.ic_pan_tool), a4.f_2.D0(115, R.drawable.ic_perm_media), a4.f_2.D0(116, R.drawable.ic_pets), a4.f_2.D0(117, R.drawable.ic_phonelink_setup), a4.f_2.D0(118, R.drawable.ic_photo), a4.f_2.D0(119, R.drawable.ic_photo_camera), a4.f_2.D0(120, R.drawable.ic_policy), a4.f_2.D0(121, R.drawable.ic_pool), a4.f_2.D0(122, R.drawable.ic_portrait), a4.f_2.D0(123, R.drawable.ic_print), a4.f_2.D0(124, R.drawable.ic_public), a4.f_2.D0(125, R.drawable.ic_radio), a4.f_2.D0(126, R.drawable.ic_receipt), a4.f_2.D0(127, R.drawable.ic_remove_shopping_cart), a4.f_2.D0(128, R.drawable.ic_restaurant), a4.f_2.D0(129, R.drawable.ic_restaurant_menu), a4.f_2.D0(130, R.drawable.ic_room), a4.f_2.D0(131, R.drawable.ic_router), a4.f_2.D0(132, R.drawable.ic_rowing), a4.f_2.D0(133, R.drawable.ic_scanner), a4.f_2.D0(134, R.drawable.ic_school), a4.f_2.D0(135, R.drawable.ic_score), a4.f_2.D0(136, R.drawable.ic_sd_card), a4.f_2.D0(138, R.drawable.ic_security), a4.f_2.D0(139, R.drawable.ic_sentiment_satisfied_alt), a4.f_2.D0(141, R.drawable.ic_settings_system_daydream), a4.f_2.D0(143, R.drawable.ic_shopping_basket), a4.f_2.D0(144, R.drawable.ic_shopping_cart), a4.f_2.D0(145, R.drawable.ic_shutter_speed), a4.f_2.D0(146, R.drawable.ic_sim_card), a4.f_2.D0(147, R.drawable.ic_smoke_free), a4.f_2.D0(148, R.drawable.ic_smoking_rooms), a4.f_2.D0(149, R.drawable.ic_sort_by_alpha), a4.f_2.D0(150, R.drawable.ic_speed), a4.f_2.D0(151, R.drawable.ic_spellcheck), a4.f_2.D0(152, R.drawable.ic_sports_basketball), a4.f_2.D0(153, R.drawable.ic_sports_cricket), a4.f_2.D0(154, R.drawable.ic_sports_esports), a4.f_2.D0(155, R.drawable.ic_sports_football), a4.f_2.D0(156, R.drawable.ic_sports_golf), a4.f_2.D0(157, R.drawable.ic_sports_handball), a4.f_2.D0(158, R.drawable.ic_sports_hockey), a4.f_2.D0(159, R.drawable.ic_sports_kabaddi), a4.f_2.D0(160, R.drawable.ic_sports_mma), a4.f_2.D0(161, R.drawable.ic_sports_motorsports), a4.f_2.D0(162, R.drawable.ic_sports_rugby), a4.f_2.D0(163, R.drawable.ic_sports_soccer), a4.f_2.D0(164, R.drawable.ic_sports_tennis), a4.f_2.D0(165, R.drawable.ic_square_foot), a4.f_2.D0(166, R.drawable.ic_star), a4.f_2.D0(167, R.drawable.ic_star_half), a4.f_2.D0(168, R.drawable.ic_storage), a4.f_2.D0(169, R.drawable.ic_store), a4.f_2.D0(170, R.drawable.ic_straighten), a4.f_2.D0(171, R.drawable.ic_subway), a4.f_2.D0(172, R.drawable.ic_swap_calls), a4.f_2.D0(173, R.drawable.ic_sync), a4.f_2.D0(174, R.drawable.ic_tablet_android), a4.f_2.D0(175, R.drawable.ic_textsms), a4.f_2.D0(176, R.drawable.ic_thumbs_up_down), a4.f_2.D0(177, R.drawable.ic_thumb_down), a4.f_2.D0(178, R.drawable.ic_thumb_up), a4.f_2.D0(179, R.drawable.ic_translate), a4.f_2.D0(180, R.drawable.ic_tv), a4.f_2.D0(181, R.drawable.ic_unsubscribe), a4.f_2.D0(182, R.drawable.ic_update), a4.f_2.D0(183, R.drawable.ic_usb), a4.f_2.D0(184, R.drawable.ic_verified_user), a4.f_2.D0(185, R.drawable.ic_visibility), a4.f_2.D0(186, R.drawable.ic_voicemail), a4.f_2.D0(187, R.drawable.ic_vpn_key), a4.f_2.D0(188, R.drawable.ic_vpn_lock), a4.f_2.D0(189, R.drawable.ic_watch_later), a4.f_2.D0(191, R.drawable.ic_wb_incandescent), a4.f_2.D0(192, R.drawable.ic_web), a4.f_2.D0(193, R.drawable.ic_wifi_lock), a4.f_2.D0(194, R.drawable.ic_work), a4.f_2.D0(195, R.drawable.ic_local_gas_station), a4.f_2.D0(196, R.drawable.ic_local_florist), a4.f_2.D0(197, R.drawable.ic_local_hospital), a4.f_2.D0(198, R.drawable.ic_local_pharmacy), a4.f_2.D0(199, R.drawable.ic_fastfood), a4.f_2.D0(200, R.drawable.ic_local_pizza), a4.f_2.D0(206, R.drawable.ic_category)});

    /**
     * Reports whether the id is a key in the catalog. Ids that fall in a gap, such as 18, and any
     * value outside 1 to 206 return false.
     */
    public static final boolean containsId(int id) {
        Map<Integer, Integer> icons = iconsById;
        // The emptiness check only skips the loop. An empty map gives false either way.
        if (!icons.isEmpty()) {
            // The scan compares keys one entry at a time, so its cost grows with the catalog size
            // rather than being a single keyed lookup.
            for (Map.Entry<Integer, Integer> entry : icons.entrySet()) {
                if (entry.getKey().intValue() == id) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Returns the first id whose drawable equals the given resource.
    public static final int findIdByIcon(int icon) {
        // A LinkedHashMap keeps matches in the order the catalog iterates them. This makes the id
        // chosen below depend on that order whenever several ids share a drawable.
        Map<Integer, Integer> matches = new LinkedHashMap<>();
        Iterator<Map.Entry<Integer, Integer>> iterator = iconsById.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            // Compares drawable resource values, not ids. Passing an id here instead of an
            // R.drawable value will match nothing.
            if (entry.getValue().intValue() == icon) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }
        // With the current table at most one entry matches. An icon outside the catalog leaves
        // matches empty.
        Integer integer = (Integer) b5.h_2.V0(matches.keySet());
        return integer.intValue();
    }
}
