#!/usr/bin/env python3
# Writes the game's placeholder pictures' sizes and its sprite data into src/main/resources/r/ (formats: see ImageLoader.java).
# r/3073 (ground data) and r/21504 (text pack) are plain text, edited by hand. Run: python3 tools/gen_resources.py
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'r')
DUR = 100  # ms per step = one game tick

def shorts(vals):
    return struct.pack('>%dh' % len(vals), *vals)

def write(rid, data):
    with open(os.path.join(OUT, str(rid)), 'wb') as f:
        f.write(data)

def frameset(rid, frames):
    # frames: list of (w, h, offsetX, offsetY)
    v = [len(frames)]
    for fr in frames:
        v += list(fr)
    write(rid, shorts(v))

def sprite(rid, anims, rect0, rect1=None):
    # anims: list of lists of frame indices (one step each); every step lasts DUR, moves 0,0
    # and has the sprite's two collision rectangles (rect0 may be a function of the animation).
    rect1 = rect1 or rect0
    v = [len(anims)]
    for a, frames in enumerate(anims):
        r0 = rect0(a) if callable(rect0) else rect0
        v.append(len(frames))
        for fr in frames:
            v += [fr, DUR, 0, 0] + list(r0) + list(rect1)
    write(rid, shorts(v))

def steps(count, length):
    return [list(range(length)) for _ in range(count)]

def png(rid, w, h):
    # blank (fully transparent) RGBA picture
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + b'\0' * (4 * w) for _ in range(h))
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
    write(rid, data)

os.makedirs(OUT, exist_ok=True)

PERSON = (16, 24, -8, -24)          # a player frame, hotspot at the feet
BODY = (-8, -24, 16, 24)

# Pictures (getImage)
png(1029, 128, 160)   # splash, screen 3, drawn at (0,0)
png(1030, 96, 48)     # loading screen, counter > 44, centred
png(24582, 96, 48)    # loading screen, counter <= 44, centred
png(1032, 96, 40)     # screen 1 prompt, top edge at y = 80

# 1033 actor table: 1 group of 7 rows, each: length 5, kind, x, y, state 0, counter 0
rows = [(0, 54, 36),    # keeper (drawn at keeperPositions)
        (1, 64, 52),    # striker's stumps, behind the batsman
        (2, 68, 54),    # striker
        (3, 40, 90),    # ball (release point)
        (4, 64, 135),   # bowler (placed by setBowlerPosition)
        (5, -18, 190),  # umpire (drawn at -18, 190)
        (6, 104, 140)]  # runner
v = [1, len(rows)]
for k, x, y in rows:
    v += [5, k, x, y, 0, 0]
write(1033, shorts(v))

# S2 ball and markers: 7 animations (2, 3 target; 4, 5, 6 markers); ball frames 11..31 by height
frameset(1026, [(6, 6, -3, -3)] * 32)
sprite(1024, steps(7, 4), (-3, -3, 6, 6))

# S3 stumps and ground: 0 stumps, 1..3 ground (world size), 4 far stumps, 5..8 stumps breaking
STUMPS = (8, 16, -4, -16)
frameset(1027, [STUMPS] + [(256, 320, 0, 0)] * 3 + [STUMPS] * 5)
sprite(1025, [[0], [5, 6, 7, 8], [5, 6, 7, 8]], (-4, -16, 8, 16))

# Batsman (generic 2048/2049; featured per team 18432/18434, 17408/17410, 19456/19458):
# 38 animations of 8 steps (stroke contact frames are 0..3). Rectangle 0 is the bat's reach
# (isBatInRange), rectangle 1 the line of the body (isBallInLine).
for spr, frm in [(2048, 2049), (18432, 18434), (17408, 17410), (19456, 19458)]:
    frameset(frm, [PERSON] * 8)
    sprite(spr, steps(38, 8), (-16, -24, 32, 28), BODY)

# Bowler (generic 4096/4097; featured 18433/18435, 17409/17411, 19457/19459): 26 animations of
# 16 steps: the delivery (0, 1, 22, 23) lets go of the ball on step 13, the appeal (3) reaches
# 7..9, the run-outs (7..21) reach 1, 2, 8, 9; all end.
# Rectangle 0 takes a throw to the bowler's end (isBallAtBowler). The throw is aimed 50 right of
# the keeper's x and 11 above the bowler's feet, 30 to 60 right of where the bowler stands
# (bowlerStumpAnims), and whole-pixel steps of 16 stray up to 1 px per step off that line; this box
# takes every throw from inside the ground.
for spr, frm in [(4096, 4097), (18433, 18435), (17409, 17411), (19457, 19459)]:
    frameset(frm, [PERSON] * 16)
    sprite(spr, steps(26, 16), (-50, -90, 190, 150))

# Fielders 5120/5121: 41 animations (formation bases 0..37, and 40) of 8 steps; the pick-up and
# throw reaches steps 3 and 5.
frameset(5121, [PERSON] * 8)
sprite(5120, steps(41, 8), (-8, -22, 16, 24))

# Keeper 6144/6145: 150 frames; 14 animations (0..13 = keeperAnim values) of 8 steps, which end.
# Rectangle 0 takes a throw (isBallAtKeeper): a thrown ball steps 16 and the keeper takes it only if
# it is still inside one step after the first hit, so the box is over 32 across on every line
# through the aimed point (the keeper's feet, or 15 above them). The whole-pixel steps stray up
# to 1 px per step off the aimed line (about 45 px over a throw from the rope), so the box
# reaches 72 each way.
frameset(6145, [PERSON] * 150)
sprite(6144, steps(14, 8), (-72, -88, 144, 144))

# Umpire 8192/8193: 11 animations (umpireSignal 0..10) of 10 steps (code 1 waits for step 3,
# code 8 for step 7; codes 2, 3, 4, 7 for the end).
frameset(8193, [PERSON] * 10)
sprite(8192, steps(11, 10), BODY)

# 20480/20481: loaded, never animated
frameset(20481, [PERSON])
sprite(20480, [[0]], BODY)

# Slots 25, 15 and 8 (loadHudGob, loadBallGob, loadBatGob in CricketGame): loaded,
# never animated or drawn
for spr, frm in [(25600, 25601), (15360, 15361), (9216, 9217)]:
    frameset(frm, [(16, 16, 0, 0)])
    sprite(spr, [[0]], (0, 0, 16, 16))

# Team-select animations 23552/23554 and 23553/23555: animations 0, 1, 2
frameset(23554, [(64, 40, 0, 0)] * 4)
sprite(23552, steps(3, 4), (0, 0, 64, 40))
frameset(23555, [(48, 24, 0, 0)] * 4)
sprite(23553, steps(3, 4), (0, 0, 48, 24))

# HUD gauges 24576/24578: 25 frames (0..21 meters, 22, 23 mini pitch, 24 mini-map); frame 20 is
# derived at load. Animations 0..2.
frameset(24578, [(24, 8, 0, 0)] * 22 + [(20, 40, 0, 0)] * 2 + [(48, 64, 0, 0)])
sprite(24576, steps(3, 4), (0, 0, 24, 8))

# UI sheet 24577/24579: frames 0..87 drawn by number (sizes the layout reads), 88..91 the
# animated items; 21 animations (0 menu highlight, 5..7 toss emblems, 17..20 throw prompts).
ui = {}
ui[1] = (20, 12)                              # right soft key at (108, 145)
ui[2] = ui[15] = (128, 160)                   # full-screen backgrounds
for t in range(3):
    ui[3 + t] = (16, 16)                      # team logos
    ui[73 + t] = (40, 40)                     # team pictures at (4, 57)
    ui[76 + t] = (40, 40)                     # team pictures, right-aligned
    ui[85 + t] = (16, 10)                     # HUD badges
ui[18] = ui[20] = ui[21] = (24, 12)           # soft keys
ui[31] = ui[32] = ui[36] = ui[38] = (128, 9)  # list rows and cursors
ui[34] = ui[35] = ui[40] = (128, 10)
ui[41] = ui[42] = ui[44] = (128, 11)
ui[45] = (128, 16)                            # team strip
for k in (47, 48, 49, 50):
    ui[k] = (8, 8)                            # arrows (48 also a soft key)
ui[52] = (10, 10)
ui[54] = (128, 16)                            # header
ui[56] = (128, 48)                            # toss panel
ui[57] = (120, 80)                            # panel
ui[58] = (128, 16)
ui[60] = (24, 24)                             # title icon
ui[62] = (32, 12)
ui[67] = (128, 14)                            # menu cursor, rows 14 px apart
ui[68] = (24, 12)
frameset(24579, [ui.get(k, (16, 16)) + (0, 0) for k in range(88)] + [(16, 16, 0, 0)] * 4)
sprite(24577, [[88, 89, 90, 91] for _ in range(21)], (0, 0, 16, 16))

# Font glyph sets: entry i = character 32 + i (32..126)
for rid in (22528, 22529, 22530, 22531):
    frameset(rid, [(5, 8, 0, 0)] * 95)

# Team palettes (teamPaletteIds[team][0..3]): RGB, one placeholder colour
for base in (18438, 17414, 19462):
    for k in range(4):
        write(base + k, b'\0\0\0')
