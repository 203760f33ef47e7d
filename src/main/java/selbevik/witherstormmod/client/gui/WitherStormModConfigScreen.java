/*
 * Builds the mod's options menu: a top screen with an exit button and three buttons that open
 * sub-screens for the CLIENT, COMMON and SERVER sections of WitherStormModConfig. Each sub-screen
 * is a nested class extending AbstractConfigScreen. Its constructor passes its section and a title
 * key to the superclass. Its addOptions first creates one OptionInstance per setting through the
 * inherited create*Option helpers, then hands each one to options.m_232528_ in a fixed order. The
 * Optional<Level> given to the top screen, together with f_96541_.m_91091_(), decides which
 * sub-screen buttons are enabled. Client adds a sound-refresh button, and Server adds a button
 * that saves values and then opens MoreWorldOptionsScreen.
 */
package selbevik.witherstormmod.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.Level;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.client.audio.SoundManagersRefresher;
import selbevik.witherstormmod.client.gui.widget.RefreshSoundsButton;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.util.UltimateTargetManager;
import selbevik.witherstormmod.common.util.WitherStormModCompat;

/**
 * Top-level menu that holds no option values itself. m_7856_ builds and adds four buttons, and
 * m_86412_ draws a title and an info line and sets the world button's tooltip.
 */
public class WitherStormModConfigScreen extends Screen {
    /**
     * Layout constants used by the top screen and, through BUTTON_WIDTH and BUTTON_HEIGHT, by
     * Server's extra button. Each later constant is derived from the one before it, so changing
     * BUTTON_HEIGHT moves the exit button, the title and the info line together.
     */
    private static int BUTTON_WIDTH = 200;
    private static int BUTTON_HEIGHT = 20;
    /**
     * Distance of the exit button's top edge above f_96544_: 20 + 6 = 26, which leaves a 6-unit
     * gap below the 20-high button.
     */
    private static int EXIT_BUTTON_OFFSET = BUTTON_HEIGHT + 6;
    /**
     * Title y measured from the top: 26 + 14 = 40.
     */
    private static int TITLE_HEIGHT = EXIT_BUTTON_OFFSET + 14;
    /**
     * Info line y, 25 below the title: 40 + 25 = 65.
     */
    private static int INFO_HEIGHT = TITLE_HEIGHT + 25;

    /**
     * Kept as fields because m_86412_ dereferences worldButton after m_7856_ has built it, so
     * m_7856_ must run before the first m_86412_ call.
     */
    private Button clientButton;
    private Button commonButton;
    private Button worldButton;
    private Button exit;

    /**
     * Only isPresent() is ever called on this; the Level inside is never read. It is final, so the
     * button rules and the tooltip choice stay fixed for this screen instance.
     */
    private final Optional<Level> world;

    /**
     * Stores the Optional as given; both m_7856_ and every m_86412_ call read this same reference.
     */
    public WitherStormModConfigScreen(Optional<Level> world) {
        super(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.title"));
        this.world = world;
    }

    /**
     * Builds each button with the same chain: m_253074_ for label and click handler, m_252794_ for
     * position, m_253046_ for size, an optional m_257505_ tooltip, and m_253136_ as the final
     * call. Vertically, with f_96544_ = 480, the client y is (480 - 50) / 2 = 215, the common y is
     * 480 / 2 = 240, the world y is (480 + 50) / 2 = 265 and the exit y is 480 - 26 = 454. Each
     * menu button therefore starts 25 below the previous one, leaving a 5-unit gap. Integer
     * division truncates odd heights: with 481 the client y is still 215.
     */
    @Override
    protected void m_7856_() {
        // The three menu buttons share x = (f_96543_ - BUTTON_WIDTH) / 2, aligned with the exit
        // button. With f_96543_ = 640, x = 220.
        this.clientButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.clientOptions.title"), (button) -> {
            // Each click handler only delegates to one of the open methods below.
            this.openClientMenu();
        }).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ - (BUTTON_HEIGHT + 30)) / 2).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.clientOptions.info")))
                .m_253136_();

        // Subtracting 0 leaves y at exactly half of f_96544_, the middle of the three slots.
        this.commonButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.commonOptions.title"), (button) -> {
            this.openCommonMenu();
        }).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ - 0) / 2).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.commonOptions.info")))
                .m_253136_();

        // No tooltip is attached here. m_86412_ sets worldButton's tooltip on each call, because
        // the text depends on whether world is present.
        this.worldButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.worldOptions.title"), (button) -> {
            this.openWorldOptionsMenu();
        }).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ + 50) / 2).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();

        // The exit handler only calls the inherited m_7379_; it does not construct another screen
        // itself.
        this.exit = Button
                .m_253074_(
                        Component.m_237115_("gui.witherstormmod.button.exit.title"),
                        (button) -> {
                            this.m_7379_();
                        })
                .m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();

        // The client button gets no f_93623_ assignment, so its state does not depend on world or
        // m_91091_().
        this.m_142416_(clientButton);
        // False only when a world is present and m_91091_() returns false. With no world the
        // result is true and m_91091_() is not evaluated. With a world and m_91091_() true the
        // result is also true. The flag is set before the button is passed to m_142416_.
        this.commonButton.f_93623_ = (this.world.isPresent() && f_96541_.m_91091_()) || !this.world.isPresent();
        this.m_142416_(this.commonButton);
        // Stricter than the common rule: true only when a world is present and m_91091_() returns
        // true. With no world the world button is false while the common button is true.
        this.worldButton.f_93623_ = this.world.isPresent() && f_96541_.m_91091_();
        this.m_142416_(this.worldButton);

        // The exit button is added last, after the three menu buttons.
        this.m_142416_(this.exit);
    }

    /**
     * Each click passes a newly constructed sub-screen to f_96541_.m_91152_, so OptionInstance
     * fields from an earlier visit are never reused. The top screen keeps no reference to the
     * sub-screen.
     */
    public void openClientMenu() {
        this.f_96541_.m_91152_(new Client());
    }

    /**
     * Opens Common the same way. The method itself checks nothing; the only gate is commonButton's
     * f_93623_ set in m_7856_.
     */
    public void openCommonMenu() {
        this.f_96541_.m_91152_(new Common());
    }

    /**
     * Opens Server, whose own m_7856_ adds the more-options button. This method does not test
     * world or m_91091_(); that condition exists only on worldButton's f_93623_.
     */
    public void openWorldOptionsMenu() {
        this.f_96541_.m_91152_(new Server());
    }

    /**
     * The steps run in a fixed order: the tooltip is set, then m_7333_ is called, then the title
     * and info text are drawn. The superclass call comes last and receives the same arguments, so
     * anything it draws lands after the text.
     */
    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        // Starts with the not-in-world key and swaps to the in-world key only when world is
        // present. The text is chosen even while worldButton is disabled.
        MutableComponent worldDesc = Component
                .m_237115_("gui.witherstormmod.screen.worldOptions.notInWorld.info");
        if (world.isPresent())
            worldDesc = Component
                    .m_237115_("gui.witherstormmod.screen.worldOptions.inWorld.info");
        // A new Tooltip is built and set on every call. Because world is final, the chosen key is
        // the same every time.
        this.worldButton.m_257544_(Tooltip.m_257550_(worldDesc));
        this.m_7333_(stack);
        // Title drawn at x = f_96543_ / 2 and y = TITLE_HEIGHT in colour 0xFFFFFF. With f_96543_ =
        // 640 this is (320, 40).
        m_93208_(stack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, TITLE_HEIGHT, 0xFFFFFF);
        // The info line is passed as a Component rather than a String. It is drawn at y =
        // INFO_HEIGHT, 65, in colour 0x67468F, sharing the title's x.
        m_93215_(stack, this.f_96547_, Component.m_237115_("gui.witherstormmod.screen.wsmoptions.info"),
                this.f_96543_ / 2, INFO_HEIGHT, 0x67468F);
        super.m_86412_(stack, mouseX, mouseY, partialTicks);
    }

    /**
     * Client settings screen bound to WitherStormModConfig.CLIENT. It declares 31 OptionInstance
     * fields: Boolean toggles plus three Integer options for the tractor beam red, green and blue
     * values. It also adds a 20 by 20 refresh-sounds button at (5, 5).
     */
    public static class Client extends AbstractConfigScreen {
        private OptionInstance<Boolean> renderDebrisCloud;
        private OptionInstance<Boolean> renderDebrisRings;
        private OptionInstance<Boolean> renderDebrisTwoDimensional;
        private OptionInstance<Boolean> renderDistantDebris;
        private OptionInstance<Boolean> renderSegmentDebris;
        private OptionInstance<Boolean> lowerDebrisResWithPhase;
        private OptionInstance<Boolean> witherStormLOD;
        private OptionInstance<Boolean> lowResModels;
        private OptionInstance<Boolean> renderTractorBeams;
        private OptionInstance<Boolean> renderPulse;
        private OptionInstance<Boolean> distantRenderer;
        private OptionInstance<Boolean> blockClusterRendering;
        private OptionInstance<Boolean> witherSicknessLayer;
        private OptionInstance<Boolean> playWitherStormTheme;
        private OptionInstance<Boolean> playSymbiontTheme;
        private OptionInstance<Boolean> chromaticAberration;
        private OptionInstance<Boolean> blindingEffects;
        private OptionInstance<Boolean> cameraShakeEffects;
        private OptionInstance<Boolean> distantFog;
        private OptionInstance<Boolean> earRingingEffects;
        private OptionInstance<Boolean> tractorBeamOverlay;
        private OptionInstance<Boolean> renderSkyAmbienceEffects;
        private OptionInstance<Boolean> tractorBeamParticles;
        private OptionInstance<Boolean> renderShine;
        private OptionInstance<Boolean> alternativeEntityFogShape;
        /**
         * Each of the three colour options is created with the numbers 0, 255 and 1 in addOptions.
         */
        private OptionInstance<Integer> tractorBeamColorRed;
        private OptionInstance<Integer> tractorBeamColorGreen;
        private OptionInstance<Integer> tractorBeamColorBlue;
        /**
         * optifineWarning and aprilFools are always created, but each is appended to options only
         * when its check in addOptions passes.
         */
        private OptionInstance<Boolean> optifineWarning;
        private OptionInstance<Boolean> aprilFools;
        private OptionInstance<Boolean> vertexBufferRendering;

        /**
         * Built in m_7856_ before the superclass call and added after it.
         */
        private Button refreshSoundsButton;

        /**
         * Passes the title key and the CLIENT section to AbstractConfigScreen.
         */
        public Client() {
            super(Component.m_237115_("gui.witherstormmod.screen.clientOptions.title"),
                    WitherStormModConfig.CLIENT);
        }

        /**
         * Works in two passes. First every OptionInstance is created with a translation key and
         * its matching CLIENT value. Then each is appended to options, here in the same order as
         * creation. The list gets 29 entries unconditionally, plus up to two more when the
         * OptiFine and April-fools checks pass. vertexBufferRendering is appended after both
         * checks, so it stays last either way.
         */
        @Override
        protected void addOptions() {
            this.renderDebrisCloud = this.createBooleanOption(
                    "gui.witherstormmod.config.renderDebrisCloud.title",
                    WitherStormModConfig.CLIENT.renderDebrisCloud);
            this.renderDebrisRings = this.createBooleanOption(
                    "gui.witherstormmod.config.renderDebrisRings.title",
                    WitherStormModConfig.CLIENT.renderDebrisRings);
            this.renderDebrisTwoDimensional = this
                    .createBooleanOption("gui.witherstormmod.config.renderDebrisTwoDimensional.title",
                            WitherStormModConfig.CLIENT.renderDebrisTwoDimensional);
            this.renderDistantDebris = this.createBooleanOption(
                    "gui.witherstormmod.config.renderDistantDebris.title",
                    WitherStormModConfig.CLIENT.renderDistantDebris);
            this.renderSegmentDebris = this.createBooleanOption(
                    "gui.witherstormmod.config.renderSegmentDebris.title",
                    WitherStormModConfig.CLIENT.renderSegmentDebris);
            this.lowerDebrisResWithPhase = this.createBooleanOption(
                    "gui.witherstormmod.config.lowerDebrisResWithPhase.title",
                    WitherStormModConfig.CLIENT.lowerDebrisResWithPhase);
            this.witherStormLOD = this.createBooleanOption(
                    "gui.witherstormmod.config.witherStormLOD.title",
                    WitherStormModConfig.CLIENT.witherStormLOD);
            this.lowResModels = this.createBooleanOption(
                    "gui.witherstormmod.config.lowResModels.title",
                    WitherStormModConfig.CLIENT.lowResModels);
            this.renderTractorBeams = this.createBooleanOption(
                    "gui.witherstormmod.config.renderTractorBeams.title",
                    WitherStormModConfig.CLIENT.renderTractorBeams);
            this.renderPulse = this.createBooleanOption(
                    "gui.witherstormmod.config.renderPulse.title",
                    WitherStormModConfig.CLIENT.renderPulse);
            this.distantRenderer = this.createBooleanOption(
                    "gui.witherstormmod.config.distantRenderer.title",
                    WitherStormModConfig.CLIENT.distantRenderer);
            this.blockClusterRendering = this.createBooleanOption(
                    "gui.witherstormmod.config.blockClusterRendering.title",
                    WitherStormModConfig.CLIENT.blockClusterRendering);
            this.witherSicknessLayer = this.createBooleanOption(
                    "gui.witherstormmod.config.witherSicknessLayer.title",
                    WitherStormModConfig.CLIENT.witherSicknessLayer);
            this.playWitherStormTheme = this.createBooleanOption(
                    "gui.witherstormmod.config.playWitherStormTheme.title",
                    WitherStormModConfig.CLIENT.playWitherStormTheme);
            this.playSymbiontTheme = this.createBooleanOption(
                    "gui.witherstormmod.config.playSymbiontTheme.title",
                    WitherStormModConfig.CLIENT.playSymbiontTheme);
            this.chromaticAberration = this.createBooleanOption(
                    "gui.witherstormmod.config.chromaticAberration.title",
                    WitherStormModConfig.CLIENT.chromaticAberration);
            this.blindingEffects = this.createBooleanOption(
                    "gui.witherstormmod.config.blindingEffects.title",
                    WitherStormModConfig.CLIENT.blindingEffects);
            this.cameraShakeEffects = this.createBooleanOption(
                    "gui.witherstormmod.config.cameraShakeEffects.title",
                    WitherStormModConfig.CLIENT.cameraShakeEffects);
            this.distantFog = this.createBooleanOption(
                    "gui.witherstormmod.config.distantFog.title", WitherStormModConfig.CLIENT.distantFog);
            this.earRingingEffects = this.createBooleanOption(
                    "gui.witherstormmod.config.earRingingEffects.title",
                    WitherStormModConfig.CLIENT.earRingingEffects);
            // The field and key are named tractorBeamOverlay, but the bound value is
            // renderTractorBeamOverlay. Renaming either side must keep this pairing.
            this.tractorBeamOverlay = this.createBooleanOption(
                    "gui.witherstormmod.config.tractorBeamOverlay.title",
                    WitherStormModConfig.CLIENT.renderTractorBeamOverlay);
            this.renderSkyAmbienceEffects = this.createBooleanOption(
                    "gui.witherstormmod.config.renderSkyAmbienceEffects.title",
                    WitherStormModConfig.CLIENT.renderSkyAmbienceEffects);
            this.tractorBeamParticles = this.createBooleanOption(
                    "gui.witherstormmod.config.tractorBeamParticles.title",
                    WitherStormModConfig.CLIENT.tractorBeamParticles);
            this.renderShine = this.createBooleanOption(
                    "gui.witherstormmod.config.renderShine.title", WitherStormModConfig.CLIENT.renderShine);
            this.alternativeEntityFogShape = this.createBooleanOption(
                    "gui.witherstormmod.config.alternativeEntityFogShape.title",
                    WitherStormModConfig.CLIENT.alternativeEntityFogShape);
            this.tractorBeamColorRed = this
                    .createIntSliderOption(
                            "gui.witherstormmod.config.tractorBeamColorRed.title", 0, 255, 1,
                            WitherStormModConfig.CLIENT.tractorBeamColorRed);
            this.tractorBeamColorGreen = this
                    .createIntSliderOption(
                            "gui.witherstormmod.config.tractorBeamColorGreen.title", 0, 255, 1,
                            WitherStormModConfig.CLIENT.tractorBeamColorGreen);
            this.tractorBeamColorBlue = this
                    .createIntSliderOption(
                            "gui.witherstormmod.config.tractorBeamColorBlue.title", 0, 255, 1,
                            WitherStormModConfig.CLIENT.tractorBeamColorBlue);
            this.optifineWarning = this.createBooleanOption(
                    "gui.witherstormmod.config.optifineWarning.title",
                    WitherStormModConfig.CLIENT.optifineWarning);
            this.aprilFools = this.createBooleanOption(
                    "gui.witherstormmod.config.aprilFools.title", WitherStormModConfig.CLIENT.aprilFools);
            this.vertexBufferRendering = this.createBooleanOption(
                    "gui.witherstormmod.config.vertexBufferRendering.title",
                    WitherStormModConfig.CLIENT.vertexBufferRendering);
            // The order of these calls is the order of entries in options.
            this.options.m_232528_(this.renderDebrisCloud);
            this.options.m_232528_(this.renderDebrisRings);
            this.options.m_232528_(this.renderDebrisTwoDimensional);
            this.options.m_232528_(this.renderDistantDebris);
            this.options.m_232528_(this.renderSegmentDebris);
            this.options.m_232528_(this.lowerDebrisResWithPhase);
            this.options.m_232528_(this.witherStormLOD);
            this.options.m_232528_(this.lowResModels);
            this.options.m_232528_(this.renderTractorBeams);
            this.options.m_232528_(this.renderPulse);
            this.options.m_232528_(this.distantRenderer);
            this.options.m_232528_(this.blockClusterRendering);
            this.options.m_232528_(this.witherSicknessLayer);
            this.options.m_232528_(this.playWitherStormTheme);
            this.options.m_232528_(this.playSymbiontTheme);
            this.options.m_232528_(this.chromaticAberration);
            this.options.m_232528_(this.blindingEffects);
            this.options.m_232528_(this.cameraShakeEffects);
            this.options.m_232528_(this.distantFog);
            this.options.m_232528_(this.earRingingEffects);
            this.options.m_232528_(this.tractorBeamOverlay);
            this.options.m_232528_(this.renderSkyAmbienceEffects);
            this.options.m_232528_(this.tractorBeamParticles);
            this.options.m_232528_(this.renderShine);
            this.options.m_232528_(this.alternativeEntityFogShape);
            this.options.m_232528_(this.tractorBeamColorRed);
            this.options.m_232528_(this.tractorBeamColorGreen);
            this.options.m_232528_(this.tractorBeamColorBlue);
            // Evaluated each time addOptions runs. When WitherStormModCompat.isOptifineLoaded() is
            // false, optifineWarning is created but never appended.
            if (WitherStormModCompat.isOptifineLoaded())
                this.options.m_232528_(this.optifineWarning);
            // Same pattern for aprilFools, gated on WitherStormMod.isAprilFools().
            if (WitherStormMod.isAprilFools())
                this.options.m_232528_(this.aprilFools);
            this.options.m_232528_(this.vertexBufferRendering);
        }

        /**
         * Builds the refresh button first, with the same key for label and tooltip. It finishes
         * with build(RefreshSoundsButton::new) instead of m_253136_, so the returned object comes
         * from that constructor.
         */
        @Override
        protected void m_7856_() {
            this.refreshSoundsButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.refreshSounds.title"), (button) -> {
                this.refreshSoundSystem();
            })
            .m_252794_(5, 5).m_253046_(20, 20)
            .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.button.refreshSounds.title")))
            .build(RefreshSoundsButton::new);

            // The superclass m_7856_ runs between building and adding the refresh button, so the
            // refresh button is added after anything the superclass adds.
            super.m_7856_();

            this.m_142416_(this.refreshSoundsButton);
            // Enabled only while f_96541_.f_91073_ is non-null. The flag is computed once here and
            // is not rechecked on later frames.
            this.refreshSoundsButton.f_93623_ = this.f_96541_.f_91073_ != null;
        }

        /**
         * All refresh work is delegated to the shared SoundManagersRefresher.INSTANCE; this screen
         * holds no sound state.
         */
        private void refreshSoundSystem() {
            SoundManagersRefresher.INSTANCE.refresh();
        }
    }

    /**
     * Common settings screen bound to WitherStormModConfig.COMMON, with seven Boolean options. It
     * does not override m_7856_, so it adds no extra buttons.
     */
    public static class Common extends AbstractConfigScreen {
        private OptionInstance<Boolean> playerFavorability;
        private OptionInstance<Boolean> blockClustersDropItems;
        private OptionInstance<Boolean> shouldPickUpVehicles;
        private OptionInstance<Boolean> phantomsOrbitWitherStorm;
        private OptionInstance<Boolean> crossbowsSupportEnderPearls;
        private OptionInstance<Boolean> playerCannotDismountTentacles;
        private OptionInstance<Boolean> injectCustomAiBehavior;

        public Common() {
            super(Component.m_237115_("gui.witherstormmod.screen.commonOptions.title"),
                    WitherStormModConfig.COMMON);
        }

        /**
         * Same two-pass pattern as Client: each option is created from its translation key and
         * COMMON value, then all seven are appended in creation order. There are no conditional
         * entries, so this method appends exactly seven.
         */
        @Override
        protected void addOptions() {
            this.playerFavorability = this.createBooleanOption(
                    "gui.witherstormmod.config.playerFavorability.title",
                    WitherStormModConfig.COMMON.playerFavorability);
            this.blockClustersDropItems = this.createBooleanOption(
                    "gui.witherstormmod.config.blockClustersDropItems.title",
                    WitherStormModConfig.COMMON.blockClustersDropItems);
            this.shouldPickUpVehicles = this.createBooleanOption(
                    "gui.witherstormmod.config.shouldPickUpVehicles.title",
                    WitherStormModConfig.COMMON.shouldPickUpVehicles);
            this.phantomsOrbitWitherStorm = this.createBooleanOption(
                    "gui.witherstormmod.config.phantomsOrbitWitherStorm.title",
                    WitherStormModConfig.COMMON.phantomsOrbitWitherStorm);
            this.crossbowsSupportEnderPearls = this.createBooleanOption(
                    "gui.witherstormmod.config.crossbowsSupportEnderPearls.title",
                    WitherStormModConfig.COMMON.crossbowsSupportEnderPearls);
            this.playerCannotDismountTentacles = this.createBooleanOption(
                    "gui.witherstormmod.config.playerCannotDismountTentacles.title",
                    WitherStormModConfig.COMMON.playerCannotDismountTentacles);
            this.injectCustomAiBehavior = this.createBooleanOption(
                    "gui.witherstormmod.config.injectCustomAiBehavior.title",
                    WitherStormModConfig.COMMON.injectCustomAiBehavior);
            this.options.m_232528_(this.playerFavorability);
            this.options.m_232528_(this.blockClustersDropItems);
            this.options.m_232528_(this.shouldPickUpVehicles);
            this.options.m_232528_(this.phantomsOrbitWitherStorm);
            this.options.m_232528_(this.crossbowsSupportEnderPearls);
            this.options.m_232528_(this.playerCannotDismountTentacles);
            this.options.m_232528_(this.injectCustomAiBehavior);
        }
    }

    /**
     * World settings screen bound to WitherStormModConfig.SERVER. Unlike the other two, it mixes
     * Boolean, Integer and Double options with one enum option. Its m_7856_ adds a button that
     * leads to MoreWorldOptionsScreen.
     */
    public static class Server extends AbstractConfigScreen {
        private OptionInstance<Boolean> shouldAccelerateWhenTargetStationary;
        private OptionInstance<Integer> targetStationaryChunkRadius;
        private OptionInstance<Integer> playerPickupChance;
        private OptionInstance<Double> evolutionAttributeModifier;
        private OptionInstance<Integer> targetStationaryMinutes;
        private OptionInstance<Integer> targetRunawayMinutes;
        private OptionInstance<Integer> invulnerabilityTime;
        private OptionInstance<Double> targetStationaryFlyingSpeed;
        private OptionInstance<Double> slowFlyingSpeed;
        private OptionInstance<Boolean> usePhaseAsDistanceMultiplier;
        private OptionInstance<Double> distanceMultiplier;
        private OptionInstance<Boolean> accelerateOnPhaseChange;
        private OptionInstance<Boolean> targetRunawayAttempts;
        private OptionInstance<Integer> targetRunawayAttemptMinutes;
        private OptionInstance<Integer> targetRunawayAttemptsRequired;
        private OptionInstance<Integer> minutesTillRunawayAttemptDiminish;
        private OptionInstance<Boolean> targettingDistractionsEnabled;
        private OptionInstance<Integer> distractionTimeMinutes;
        private OptionInstance<Integer> maximumDistractionDistance;
        private OptionInstance<Integer> minimumDistractionDistance;
        private OptionInstance<Boolean> randomDistractionChances;
        private OptionInstance<Integer> searchRangeMultiplier;
        private OptionInstance<Integer> distractionWaitTime;
        private OptionInstance<Boolean> clustersRemoveItems;
        private OptionInstance<Boolean> squashHitbox;
        private OptionInstance<Integer> hunchbackClusterPickupInterval;
        private OptionInstance<Integer> clusterPickupInterval;
        private OptionInstance<Integer> devourerClusterPickupInterval;
        private OptionInstance<Integer> flyingHeight;
        private OptionInstance<Integer> tillShouldShowHole;
        private OptionInstance<Double> rotationSpeed;
        private OptionInstance<Boolean> canPickupMobClusters;
        private OptionInstance<Boolean> witherStormInvulnerability;
        private OptionInstance<Boolean> amuletOverride;
        private OptionInstance<Boolean> smartBossbar;
        private OptionInstance<Integer> headEscapeTime;
        private OptionInstance<Boolean> randomBowelsEntrance;
        private OptionInstance<Integer> chunksToLoad;
        /**
         * The only enum-typed option. It is created from
         * UltimateTargetManager.TargetingType.values(), so every constant of that enum is passed
         * in.
         */
        private OptionInstance<UltimateTargetManager.TargetingType> ultimateTargetingType;

        /**
         * Built and added in m_7856_ after the superclass call.
         */
        private Button moreOptions;

        public Server() {
            super(Component.m_237115_("gui.witherstormmod.screen.worldOptions.title"),
                    WitherStormModConfig.SERVER);
        }

        /**
         * Creation order and list order differ in one place. ultimateTargetingType is created
         * between tillShouldShowHole and rotationSpeed, but it is appended last, after
         * chunksToLoad. The other 38 options are appended in creation order, for 39 in total.
         */
        @Override
        protected void addOptions() {
            // The field and key say TargetStationary, but the bound SERVER value is
            // shouldAccelerateWhenTargetStopped.
            this.shouldAccelerateWhenTargetStationary = this.createBooleanOption(
                    "gui.witherstormmod.config.shouldAccelerateWhenTargetStationary.title",
                    WitherStormModConfig.SERVER.shouldAccelerateWhenTargetStopped);
            this.targetStationaryChunkRadius = this.createIntSliderOption(
                    "gui.witherstormmod.config.targetStationaryChunkRadius.title", 0, 16,
                    1, WitherStormModConfig.SERVER.targetStationaryChunkRadius);
            this.playerPickupChance = this.createIntSliderOption(
                    "gui.witherstormmod.config.playerPickupChance.title", 0, 10, 1,
                    WitherStormModConfig.SERVER.playerPickupChance);
            this.evolutionAttributeModifier = this.createDoubleSliderOption(
                    "gui.witherstormmod.config.evolutionAttributeModifier.title", 0.01D,
                    32.0D, 0.01F, 10, WitherStormModConfig.SERVER.evolutionAttributeModifier);
            this.targetStationaryMinutes = this.createIntSliderOption(
                    "gui.witherstormmod.config.targetStationaryMinutes.title", 1, 120, 1,
                    WitherStormModConfig.SERVER.targetStationaryMinutes);
            this.targetRunawayMinutes = this.createIntSliderOption(
                    "gui.witherstormmod.config.targetRunawayMinutes.title", 1, 90, 1,
                    WitherStormModConfig.SERVER.targetRunawayMinutes);
            this.invulnerabilityTime = this.createIntSliderOption(
                    "gui.witherstormmod.config.invulnerabilityTime.title", 1, 320, 1,
                    WitherStormModConfig.SERVER.invulnerabilityTime);
            this.targetStationaryFlyingSpeed = this.createDoubleSliderOption(
                    "gui.witherstormmod.config.targetStationaryFlyingSpeed.title",
                    0.01D, 1.0D, 0.01F, 100, WitherStormModConfig.SERVER.targetStationaryFlyingSpeed);
            this.slowFlyingSpeed = this.createDoubleSliderOption(
                    "gui.witherstormmod.config.slowFlyingSpeed.title", 0.01D, 1.0D, 0.01F,
                    100, WitherStormModConfig.SERVER.slowFlyingSpeed);
            this.usePhaseAsDistanceMultiplier = this.createBooleanOption(
                    "gui.witherstormmod.config.usePhaseAsDistanceMultiplier.title",
                    WitherStormModConfig.SERVER.usePhaseAsDistanceMultiplier);
            this.distanceMultiplier = this.createDoubleSliderOption(
                    "gui.witherstormmod.config.distanceMultiplier.title", 0.1D, 24.0D,
                    0.1F, 10, WitherStormModConfig.SERVER.distanceMultiplier);
            this.accelerateOnPhaseChange = this.createBooleanOption(
                    "gui.witherstormmod.config.accelerateOnPhaseChange.title",
                    WitherStormModConfig.SERVER.accelerateOnPhaseChange);
            this.targetRunawayAttempts = this.createBooleanOption(
                    "gui.witherstormmod.config.targetRunawayAttempts.title",
                    WitherStormModConfig.SERVER.targetRunawayAttempts);
            this.targetRunawayAttemptMinutes = this.createIntSliderOption(
                    "gui.witherstormmod.config.targetRunawayAttemptMinutes.title", 1, 20,
                    1, WitherStormModConfig.SERVER.targetRunawayAttemptMinutes);
            this.targetRunawayAttemptsRequired = this.createIntSliderOption(
                    "gui.witherstormmod.config.targetRunawayAttemptsRequired.title", 1, 32,
                    1, WitherStormModConfig.SERVER.targetRunawayAttemptsRequired);
            this.minutesTillRunawayAttemptDiminish = this.createIntSliderOption(
                    "gui.witherstormmod.config.minutesTillRunawayAttemptDiminish.title", 1,
                    48, 1, WitherStormModConfig.SERVER.minutesTillRunawayAttemptDiminish);
            this.targettingDistractionsEnabled = this.createBooleanOption(
                    "gui.witherstormmod.config.targettingDistractionsEnabled.title",
                    WitherStormModConfig.SERVER.targettingDistractionsEnabled);
            this.distractionTimeMinutes = this.createIntSliderOption(
                    "gui.witherstormmod.config.distractionTimeMinutes.title", 1, 45, 1,
                    WitherStormModConfig.SERVER.distractionTimeMinutes);
            this.maximumDistractionDistance = this.createIntSliderOption(
                    "gui.witherstormmod.config.maximumDistractionDistance.title", 100,
                    3000, 100, WitherStormModConfig.SERVER.maximumDistractionDistance);
            this.minimumDistractionDistance = this.createIntSliderOption(
                    "gui.witherstormmod.config.minimumDistractionDistance.title", 10, 500,
                    10, WitherStormModConfig.SERVER.minimumDistractionDistance);
            this.randomDistractionChances = this.createBooleanOption(
                    "gui.witherstormmod.config.randomDistractionChances.title",
                    WitherStormModConfig.SERVER.randomDistractionChances);
            this.searchRangeMultiplier = this.createIntSliderOption(
                    "gui.witherstormmod.config.searchRangeMultiplier.title", 1, 8, 1,
                    WitherStormModConfig.SERVER.searchRangeMultiplier);
            this.distractionWaitTime = this.createIntSliderOption(
                    "gui.witherstormmod.config.distractionWaitTime.title", 1, 20, 1,
                    WitherStormModConfig.SERVER.distractionWaitTime);
            this.clustersRemoveItems = this.createBooleanOption(
                    "gui.witherstormmod.config.clustersRemoveItems.title",
                    WitherStormModConfig.SERVER.clustersRemoveItems);
            this.squashHitbox = this.createBooleanOption(
                    "gui.witherstormmod.config.squashHitbox.title", WitherStormModConfig.SERVER.squashHitbox);
            this.hunchbackClusterPickupInterval = this.createIntSliderOption(
                    "gui.witherstormmod.config.hunchbackClusterPickupInterval.title", 10,
                    80, 1, WitherStormModConfig.SERVER.hunchbackClusterPickupInterval);
            this.clusterPickupInterval = this.createIntSliderOption(
                    "gui.witherstormmod.config.clusterPickupInterval.title", 10, 80, 1,
                    WitherStormModConfig.SERVER.clusterPickupInterval);
            this.devourerClusterPickupInterval = this.createIntSliderOption(
                    "gui.witherstormmod.config.devourerClusterPickupInterval.title", 10,
                    80, 1, WitherStormModConfig.SERVER.devourerClusterPickupInterval);
            this.flyingHeight = this.createIntSliderOption("gui.witherstormmod.config.flyingHeight.title",
                    10, 150, 1, WitherStormModConfig.SERVER.flyingHeight);
            this.tillShouldShowHole = this.createIntSliderOption(
                    "gui.witherstormmod.config.tillShouldShowHole.title", 1, 30, 1,
                    WitherStormModConfig.SERVER.tillShouldShowHole);
            // Created here, yet appended only at the end of the list.
            this.ultimateTargetingType = this.createEnumOption(
                    "gui.witherstormmod.config.ultimateTargetingType.title",
                    UltimateTargetManager.TargetingType.values(), WitherStormModConfig.SERVER.ultimateTargetingType);
            this.rotationSpeed = this.createDoubleSliderOption(
                    "gui.witherstormmod.config.rotationSpeed.title", 0.1D, 1.0D, 0.1F, 10,
                    WitherStormModConfig.SERVER.rotationSpeed);
            this.canPickupMobClusters = this.createBooleanOption(
                    "gui.witherstormmod.config.canPickupMobClusters.title",
                    WitherStormModConfig.SERVER.canPickupMobClusters);
            this.witherStormInvulnerability = this.createBooleanOption(
                    "gui.witherstormmod.config.witherStormInvulnerability.title",
                    WitherStormModConfig.SERVER.witherStormInvulnerability);
            this.amuletOverride = this.createBooleanOption(
                    "gui.witherstormmod.config.amuletOverride.title",
                    WitherStormModConfig.SERVER.amuletOverride);
            this.smartBossbar = this.createBooleanOption(
                    "gui.witherstormmod.config.smartBossbar.title",
                    WitherStormModConfig.SERVER.smartBossbar);
            this.headEscapeTime = this.createIntSliderOption(
                    "gui.witherstormmod.config.headEscapeTime.title", 0, 60, 1,
                    WitherStormModConfig.SERVER.headEscapeTime);
            // The bound config value is spelled randomBowelsEntrace, while the field and key use
            // randomBowelsEntrance; the two names must stay paired as written.
            this.randomBowelsEntrance = this.createBooleanOption(
                    "gui.witherstormmod.config.randomBowelsEntrance.title",
                    WitherStormModConfig.SERVER.randomBowelsEntrace);
            this.chunksToLoad = this.createIntSliderOption(
                    "gui.witherstormmod.config.chunksToLoad.title", 9, 576, 1,
                    WitherStormModConfig.SERVER.chunksToLoad);
            // As in Client, the order of these calls is the order of entries in options.
            this.options.m_232528_(this.shouldAccelerateWhenTargetStationary);
            this.options.m_232528_(this.targetStationaryChunkRadius);
            this.options.m_232528_(this.playerPickupChance);
            this.options.m_232528_(this.evolutionAttributeModifier);
            this.options.m_232528_(this.targetStationaryMinutes);
            this.options.m_232528_(this.targetRunawayMinutes);
            this.options.m_232528_(this.invulnerabilityTime);
            this.options.m_232528_(this.targetStationaryFlyingSpeed);
            this.options.m_232528_(this.slowFlyingSpeed);
            this.options.m_232528_(this.usePhaseAsDistanceMultiplier);
            this.options.m_232528_(this.distanceMultiplier);
            this.options.m_232528_(this.accelerateOnPhaseChange);
            this.options.m_232528_(this.targetRunawayAttempts);
            this.options.m_232528_(this.targetRunawayAttemptMinutes);
            this.options.m_232528_(this.targetRunawayAttemptsRequired);
            this.options.m_232528_(this.minutesTillRunawayAttemptDiminish);
            this.options.m_232528_(this.targettingDistractionsEnabled);
            this.options.m_232528_(this.distractionTimeMinutes);
            this.options.m_232528_(this.maximumDistractionDistance);
            this.options.m_232528_(this.minimumDistractionDistance);
            this.options.m_232528_(this.randomDistractionChances);
            this.options.m_232528_(this.searchRangeMultiplier);
            this.options.m_232528_(this.distractionWaitTime);
            this.options.m_232528_(this.clustersRemoveItems);
            this.options.m_232528_(this.squashHitbox);
            this.options.m_232528_(this.hunchbackClusterPickupInterval);
            this.options.m_232528_(this.clusterPickupInterval);
            this.options.m_232528_(this.devourerClusterPickupInterval);
            this.options.m_232528_(this.flyingHeight);
            this.options.m_232528_(this.tillShouldShowHole);
            this.options.m_232528_(this.rotationSpeed);
            this.options.m_232528_(this.canPickupMobClusters);
            this.options.m_232528_(this.witherStormInvulnerability);
            this.options.m_232528_(this.amuletOverride);
            this.options.m_232528_(this.smartBossbar);
            this.options.m_232528_(this.headEscapeTime);
            this.options.m_232528_(this.randomBowelsEntrance);
            this.options.m_232528_(this.chunksToLoad);
            // Appended last even though it was created earlier, so it sits at the end of the list.
            this.options.m_232528_(this.ultimateTargetingType);
        }

        /**
         * Reverses Client's order: super.m_7856_ runs first, then moreOptions is built and added.
         * The button sits at (10, 5) with height 20. Its width is Math.round(200 / 1.5); the 1.5
         * literal makes this double division, 133.33 rounds to 133, and the result is cast to int.
         */
        @Override
        protected void m_7856_() {
            super.m_7856_();
            this.moreOptions = Button
                    .m_253074_(
                            Component
                                    .m_237115_(
                                            "gui.witherstormmod.screen.moreWorldOptions.title"),
                            (button) -> {
                                // config.saveAllValues() runs before m_91152_ switches to the new
                                // MoreWorldOptionsScreen, so the save happens while this screen is
                                // still current. Swapping the two calls would run the save only
                                // after the switch.
                                this.config.saveAllValues();
                                this.f_96541_.m_91152_(new MoreWorldOptionsScreen());
                            })
                    .m_252794_(10, 5).m_253046_((int) Math.round(BUTTON_WIDTH / 1.5), BUTTON_HEIGHT)
                    .m_253136_();
            this.m_142416_(this.moreOptions);
        }
    }
}
